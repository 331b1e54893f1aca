package unnamed;

/** The ingredient slot of the brewing stand: takes what the stand accepts there. */
class FuelSlot extends Slot2 {
    FuelSlot(Container container, Inventory2 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean canPlace(ItemStack stack) {
        return stack != null && this.inventory.isValidForSlot(this.index, stack);
    }
}
