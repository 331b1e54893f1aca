package unnamed;

/** One of the player's four armour slots: holds a single piece of armour made for that slot (0 helmet to 3 boots). */
class ArmorSlot extends Slot2 {
    private final int armorType;

    ArmorSlot(Container container, Inventory2 inventory, int index, int x, int y, int armorType) {
        super(inventory, index, x, y);
        this.armorType = armorType;
    }

    @Override
    public int getSlotStackLimit() {
        return 1;
    }

    @Override
    public boolean canPlace(ItemStack stack) {
        return stack != null && stack.getItem() instanceof ItemArmor && ((ItemArmor) stack.getItem()).armorType == this.armorType;
    }
}
