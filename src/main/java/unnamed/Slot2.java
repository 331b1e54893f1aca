package unnamed;

/** One slot of a container: a place in an inventory shown at a position on the screen. */
public class Slot2 {
    public final Inventory2 inventory;
    public final int index;
    public int slotNumber;
    public int xPosition;
    public int yPosition;

    public Slot2(Inventory2 inventory, int index, int xPosition, int yPosition) {
        this.inventory = inventory;
        this.index = index;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
    }

    /** Called when the stack in the slot was replaced by a smaller one of the same item: counts the crafted difference. */
    public void onSlotChange(ItemStack newStack, ItemStack oldStack) {
        if (newStack != null && oldStack != null && newStack.getItem() == oldStack.getItem()) {
            int amount = oldStack.stackSize - newStack.stackSize;
            if (amount > 0) {
                this.addPendingCount(oldStack, amount);
            }
        }
    }

    public void onStackChanged(ItemStack newStack, ItemStack oldStack) {
        this.onSlotChange(newStack, oldStack);
    }

    protected void addPendingCount(ItemStack stack, int amount) {
    }

    protected void grantTakeAchievements(ItemStack stack) {
    }

    /** Called when the player takes the stack out of the slot. */
    public void transferResult(AbstractPlayer player, ItemStack stack) {
        this.onSlotChanged();
    }

    public void onPickupFromSlot(AbstractPlayer player, ItemStack stack) {
        this.transferResult(player, stack);
    }

    public void onTake(AbstractPlayer player, ItemStack stack) {
        this.transferResult(player, stack);
    }

    /** Whether the stack may be put into this slot. */
    public boolean canPlace(ItemStack stack) {
        return true;
    }

    public ItemStack getStack() {
        return this.inventory.getStack(this.index);
    }

    public boolean hasStack() {
        return this.getStack() != null;
    }

    public boolean getHasStack() {
        return this.hasStack();
    }

    public void putStack(ItemStack stack) {
        this.inventory.setStack(this.index, stack);
        this.onSlotChanged();
    }

    public void onSlotChanged() {
        this.inventory.markDirty();
    }

    public void markDirty() {
        this.onSlotChanged();
    }

    public int getSlotStackLimit() {
        return this.inventory.getMaxStackSize();
    }

    /** Takes up to amount items out of the slot. */
    public ItemStack takeStack(int amount) {
        return this.inventory.decreaseStack(this.index, amount);
    }

    public ItemStack decrStackSize(int amount) {
        return this.takeStack(amount);
    }

    public boolean isHere(Inventory2 inventory, int index) {
        return inventory == this.inventory && index == this.index;
    }

    public boolean canTakeStack(AbstractPlayer player) {
        return true;
    }

    /** Whether the slot is shown and can be hovered. */
    public boolean isEnabled() {
        return true;
    }

    public int getSlotIndex() {
        return this.index;
    }
}
