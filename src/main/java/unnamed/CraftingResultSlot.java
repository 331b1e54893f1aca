package unnamed;

public class CraftingResultSlot extends Slot2
{
    private final Inventory2 inventory;
    private AbstractPlayer player;
    private int pendingCount;
    private static final String decodedValue = decodeString(27, toXorChars(""));

    public CraftingResultSlot(AbstractPlayer player, Inventory2 inventory, Inventory2 resultInventory, int slotIndex, int xPosition, int yPosition)
    {
        super(resultInventory, slotIndex, xPosition, yPosition);
        this.player = player;
        this.inventory = inventory;
    }

    /**
     * Nothing may be placed into the result slot.
     */
    @Override
    public boolean canPlace(ItemStack stack)
    {
        return false;
    }

    /**
     * Counts the taken items before removing them from the slot.
     */
    @Override
    public ItemStack takeStack(int amount)
    {
        if (this.hasStack())
        {
            this.pendingCount += Math.min(amount, this.getStack().stackSize);
        }

        return super.takeStack(amount);
    }

    /**
     * Adds the amount to the pending count, then runs the crafting callback for the stack.
     */
    @Override
    protected void addPendingCount(ItemStack stack, int amount)
    {
        this.pendingCount += amount;
        this.grantTakeAchievements(stack);
    }

    /**
     * Runs the crafting callback with the pending count, resets it and awards the crafting stats.
     */
    @Override
    protected void grantTakeAchievements(ItemStack stack)
    {
        stack.onCrafting(this.player.world, this.player, this.pendingCount);
        this.pendingCount = 0;

        if (stack.getItem() == Item2.getItemFromBlock(Blocks.craftingTable))
        {
            this.player.addStat(ItemRegistry2.buildWorkBench, 1);
        }

        if (stack.getItem() instanceof SkillGatedCategoryA)
        {
            this.player.addStat(ItemRegistry2.buildPickaxe, 1);
        }

        if (stack.getItem() == Item2.getItemFromBlock(Blocks.furnace))
        {
            this.player.addStat(ItemRegistry2.buildFurnace, 1);
        }

        if (stack.getItem() instanceof BlockConvertItem)
        {
            this.player.addStat(ItemRegistry2.buildHoe, 1);
        }

        if (stack.getItem() == Items.bread)
        {
            this.player.addStat(ItemRegistry2.makeBread, 1);
        }

        if (stack.getItem() == Items.cake)
        {
            this.player.addStat(ItemRegistry2.bakeCake, 1);
        }

        if (stack.getItem() instanceof SkillGatedCategoryA && ((SkillGatedCategoryA)stack.getItem()).getToolMaterial() != ToolMaterial.WOOD)
        {
            this.player.addStat(ItemRegistry2.buildBetterPickaxe, 1);
        }

        if (stack.getItem() instanceof SwordItem)
        {
            this.player.addStat(ItemRegistry2.buildSword, 1);
        }

        if (stack.getItem() == Item2.getItemFromBlock(Blocks.enchantingTable))
        {
            this.player.addStat(ItemRegistry2.enchantments, 1);
        }

        if (stack.getItem() == Item2.getItemFromBlock(Blocks.bookshelf))
        {
            this.player.addStat(ItemRegistry2.bookcase, 1);
        }
    }

    /**
     * Consumes the ingredients from the grid (a whole stack each for fullStackItem) and hands back their parent items.
     */
    @Override
    public void transferResult(AbstractPlayer player, ItemStack stack)
    {
        boolean dropIfFull = Container.getDropFlag();

        this.grantTakeAchievements(stack);

        for(int i=0;i<inventory.getSize();i++)
        {
            ItemStack gridStack = inventory.getStack(i);

            if(gridStack!=null)
            {
                inventory.decreaseStack(i, stack.getItem() == Items.fullStackItem ? 64 : 1);

                if(gridStack.getItem().hasParent())
                {
                    ItemStack parentStack = new ItemStack(gridStack.getItem().getParent());

                    if(!gridStack.getItem().isEnabled(gridStack) || !this.player.inventory.addItemStack(parentStack))
                    {
                        if(inventory.getStack(i) == null)
                        {
                             inventory.setStack(i, parentStack);
                             if(dropIfFull)
                                 this.player.dropPlayerItem(parentStack, false);
                        }else {
                            this.player.dropPlayerItem(parentStack, false);
                        }
                    }
                }
            }
        }
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x41;
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int length = chars.length, index = 0; length > index; ++index) {
            chars[index] ^= seed ^ "VACi\u001e\u0004A".charAt(index % 7);
        }
        return new String(chars).intern();
    }
}
