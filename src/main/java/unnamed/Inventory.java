package unnamed;

/** An inventory whose slots are reached from given sides of its block, as hoppers do. */
public interface Inventory extends Inventory2 {
    /** The slots reached from the given side. */
    int[] slotsFor(int side);

    boolean tryInsert(int slot, ItemStack stack, int side);

    boolean tryExtract(int slot, ItemStack stack, int side);
}
