package unnamed;

/** A numbered row of item stack slots, such as a chest, a furnace or the player's inventory. */
public interface Inventory2 {
    int getSize();

    ItemStack getStack(int slot);

    /** Takes up to count items out of the slot and returns them. */
    ItemStack decreaseStack(int slot, int count);

    /** Empties the slot and returns what it held, when the inventory closes. */
    ItemStack removeStack(int slot);

    void setStack(int slot, ItemStack stack);

    String getName();

    boolean hasCustomName();

    int getMaxStackSize();

    void markDirty();

    boolean isUsableByPlayer(AbstractPlayer player);

    void openInventory();

    void closeInventory();

    boolean isValidForSlot(int slot, ItemStack stack);
}
