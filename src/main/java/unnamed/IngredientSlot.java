package unnamed;

/** A bottle slot of the brewing stand: holds one potion or glass bottle. */
class IngredientSlot extends Slot2 {
    IngredientSlot(AbstractPlayer player, Inventory2 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    /** Whether the stack is a potion or a bottle, which the bottle slots take. */
    public static boolean isSmeltable(ItemStack stack) {
        return stack != null && (stack.getItem() instanceof PotionItem || stack.getItem() instanceof ItemGlassBottle);
    }

    @Override
    public boolean canPlace(ItemStack stack) {
        return isSmeltable(stack);
    }

    @Override
    public int getSlotStackLimit() {
        return 1;
    }
}
