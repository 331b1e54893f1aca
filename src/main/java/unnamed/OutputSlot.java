package unnamed;

/** A slot that only gives out what was made in it, such as the result of a furnace; nothing can be put in. */
public class OutputSlot extends Slot2 {
    private final AbstractPlayer player;
    private int takenCount;

    public OutputSlot(AbstractPlayer player, Inventory2 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.player = player;
    }

    public OutputSlot(AbstractPlayer player, Inventory2 source, Inventory2 inventory, int index, int x, int y) {
        this(player, inventory, index, x, y);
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
        super.transferResult(player, stack);
    }

    @Override
    protected void addPendingCount(ItemStack stack, int amount) {
        this.takenCount += amount;
        this.grantTakeAchievements(stack);
    }

    /** Tells the stack how many of it the player made. */
    @Override
    protected void grantTakeAchievements(ItemStack stack) {
        if (this.player != null) {
            stack.onCrafting(this.player.world, this.player, this.takenCount);
        }
        this.takenCount = 0;
    }
}
