package unnamed;

/** The slot where a container shows what it made from its other slots; nothing can be put in. */
public class ResultSlot extends Slot2 {
    private final Container container;

    public ResultSlot(Container container, Inventory2 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.container = container;
    }

    public ResultSlot(Container container, Inventory2 inventory, int index, int x, int y, World2 world, int blockX, int blockY, int blockZ) {
        this(container, inventory, index, x, y);
    }

    @Override
    public boolean canPlace(ItemStack stack) {
        return false;
    }

    /** Taking the result tells the container, which then uses up what it was made from. */
    @Override
    public void transferResult(AbstractPlayer player, ItemStack stack) {
        super.transferResult(player, stack);
        this.container.onCraftMatrixChanged(this.inventory);
    }
}
