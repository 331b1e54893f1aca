package unnamed;

/** A slot that only gives out what was made in it, such as the result of a furnace; nothing can be put in. */
public class OutputSlot extends Slot2 {
    private final AbstractPlayer player;
    private int takenCount;
    private ChunkView merchant;

    public OutputSlot(AbstractPlayer player, Inventory2 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.player = player;
    }

    /** The result slot of a trade: taking the result pays the offered stacks to the merchant. */
    public OutputSlot(AbstractPlayer player, ChunkView merchant, Inventory2 inventory, int index, int x, int y) {
        this(player, inventory, index, x, y);
        this.merchant = merchant;
    }

    public OutputSlot(Container container, Inventory2 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.player = null;
    }

    @Override
    public boolean canPlace(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack takeStack(int amount) {
        if (this.hasStack()) {
            this.takenCount += Math.min(amount, this.getStack().stackSize);
        }
        return super.takeStack(amount);
    }

    @Override
    public void transferResult(AbstractPlayer player, ItemStack stack) {
        this.grantTakeAchievements(stack);
        if (this.merchant != null && this.inventory instanceof WorldHelper) {
            this.payForTrade((WorldHelper) this.inventory);
        }
        super.transferResult(player, stack);
    }

    @Override
    protected void addPendingCount(ItemStack stack, int amount) {
        this.takenCount += amount;
        this.grantTakeAchievements(stack);
    }

    /** Takes the price of the current trade out of the two offered stacks, in either order, and tells the merchant. */
    private void payForTrade(WorldHelper slots) {
        StackPair trade = slots.getCurrentTrade();
        if (trade == null) {
            return;
        }
        ItemStack first = slots.getStack(0);
        ItemStack second = slots.getStack(1);
        if (pays(trade, first, second) || pays(trade, second, first)) {
            this.merchant.setListener(trade);
            slots.setStack(0, first != null && first.stackSize <= 0 ? null : first);
            slots.setStack(1, second != null && second.stackSize <= 0 ? null : second);
        }
    }

    private static boolean pays(StackPair trade, ItemStack first, ItemStack second) {
        ItemStack price = trade.getPrimary();
        ItemStack secondPrice = trade.getSecondary();
        if (first == null || first.getItem() != price.getItem()) {
            return false;
        }
        if (secondPrice != null && second != null && secondPrice.getItem() == second.getItem()) {
            first.stackSize -= price.stackSize;
            second.stackSize -= secondPrice.stackSize;
            return true;
        }
        if (secondPrice == null && second == null) {
            first.stackSize -= price.stackSize;
            return true;
        }
        return false;
    }

    /** Tells the stack how many of it the player made; smelted items give the server player their experience. */
    @Override
    protected void grantTakeAchievements(ItemStack stack) {
        if (this.player != null) {
            stack.onCrafting(this.player.world, this.player, this.takenCount);
            if (!this.player.world.isRemote && this.inventory instanceof DispenserTileEntity) {
                this.dropSmeltingExperience(stack);
            }
        }
        this.takenCount = 0;
    }

    /** Orbs worth the taken count times the smelting chance; a fraction left over makes one more point that often. */
    private void dropSmeltingExperience(ItemStack stack) {
        float worth = this.takenCount * RecipeWeights.getInstance().getChance(stack);
        int amount = MathHelper.floorInt(worth);
        if (this.player.random.nextFloat() < worth - amount) {
            ++amount;
        }
        while (amount > 0) {
            int value = ExperienceOrb.getSplitAmount(amount);
            amount -= value;
            this.player.world.spawnEntity(new ExperienceOrb(this.player.world, this.player.posX, this.player.posY, this.player.posZ, value));
        }
    }
}
