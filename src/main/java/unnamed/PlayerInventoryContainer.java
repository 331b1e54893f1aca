/*
 * Pairs a furnace tile entity with the player's inventory. Slot 0 is the tile's input and slot 1
 * its output, while slots 2 to 28 map to the player's main inventory and 29 to 37 to the hotbar.
 * Burn time and max burn time travel to listeners as progress ids 0 and 1: in full when a listener
 * joins, and afterwards only when they differ from the values cached at the last sync.
 * updateProgressBar writes received values back into the tile entity. transferStackInSlot moves a
 * shift-clicked stack between these slot ranges, and the static pendingText changes a few branches
 * when it is non-null.
 */
package unnamed;

public class PlayerInventoryContainer extends Container {
    private PlayerInventory playerInventory;
    private FurnaceTileEntity tileEntity;
    /**
     * cachedX and cachedY hold the burn time and max burn time sent at the last sync. They start
     * at 0, so the first sync sends any nonzero values.
     */
    private int cachedX;
    private int cachedY;
    private static String pendingText;

    static {
        if (getPendingText() != null) {
            setPendingText("");
        }
    }

    public PlayerInventoryContainer(PlayerInventory playerInventory, FurnaceTileEntity tileEntity) {
        this.playerInventory = playerInventory;
        this.tileEntity = tileEntity;
        this.addSlot(new Slot2(tileEntity, 0, 56, 35));
        this.addSlot(new OutputSlot(playerInventory.player, tileEntity, 1, 116, 35));

        for (int col = 0; col < 3; ++col) {
            for (int row = 0; row < 9; ++row) {
                // Player inventory indices 9 to 35 form the main three rows at y = 84.
                this.addSlot(new Slot2(playerInventory, row + col * 9 + 9, 8 + row * 18, 84 + col * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            // Player inventory indices 0 to 8 form the hotbar row at y = 142.
            this.addSlot(new Slot2(playerInventory, col, 8 + col * 18, 142));
        }
        if (Entity.getFlagValue() == 0) {
            setPendingText("");
        }

    }

    @Override
    public void addListener(ContainerCallback listener) {
        super.addListener(listener);
        // A new listener gets the current values at once, because detectAndSendChanges only sends
        // values that differ from the cache.
        listener.onSlotProgress(this, 0, this.tileEntity.getBurnTime());
        listener.onSlotProgress(this, 1, this.tileEntity.getMaxBurnTime());
    }

    @Override
    public void detectAndSendChanges() {
        String meow = getPendingText();
        super.detectAndSendChanges();

        // With pending text set, the first listener is read without a size check
        for (int i = 0; meow != null && i == 0 || i < this.listeners.size(); ++i) {
            ContainerCallback listener = (ContainerCallback) this.listeners.get(i);
            // Every listener is compared against the same cached values, so all of them receive
            // the same changes in one pass.
            if (this.cachedX != this.tileEntity.getBurnTime()) {
                listener.onSlotProgress(this, 0, this.tileEntity.getBurnTime());
            }

            if (this.cachedY != this.tileEntity.getMaxBurnTime()) {
                listener.onSlotProgress(this, 1, this.tileEntity.getMaxBurnTime());
            }
        }

        // The cache is updated only after the loop. Updating it inside the loop would hide the
        // change from every listener after the first.
        this.cachedX = this.tileEntity.getBurnTime();
        this.cachedY = this.tileEntity.getMaxBurnTime();
    }

    @Override
    public void updateProgressBar(int id, int value) {
        String meow = getPendingText();
        // Id 0 sets the burn time. Id 1 falls through to setMaxBurnTime, and other ids are
        // ignored. When pendingText is non-null, id 0 also falls through and sets the max burn
        // time to the same value.
        switch (id) {
            case 0 -> {
                this.tileEntity.setBurnTime(value);
                if (meow == null) {
                    return;
                }
            }
            case 1 -> {
            }
            default -> {
                return;
            }
        }

        this.tileEntity.setMaxBurnTime(value);
    }

    @Override
    public boolean canInteract(AbstractPlayer player) {
        return this.tileEntity.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
        String meow = getPendingText();
        ItemStack targetStack = null;
        // targetStack keeps the original contents so a change in size can be detected later. The
        // method returns null when nothing moves.
        Slot2 slot = (Slot2) this.slots.get(index);
        if (slot != null && slot.hasStack()) {
            ItemStack sourceStack = slot.getStack();
            targetStack = sourceStack.copy();
            checks:
            {
                // The output slot empties into slots 2 to 37, filling from the hotbar end because
                // of the reverse flag. onSlotChange then receives the stacks from before and after
                // the move.
                if (index == 1) {
                    if (!this.mergeItemStack(sourceStack, 2, 38, true)) {
                        return null;
                    }

                    slot.onSlotChange(sourceStack, targetStack);
                    if (meow == null) {
                        break checks;
                    }
                }

                if (index == 1 || index == 0) {
                    if (!this.mergeItemStack(sourceStack, 2, 38, false)) {
                        return null;
                    }
                } else if (ConversionRegistry.getInstance().findValue(sourceStack) != null) {
                    if (!this.mergeItemStack(sourceStack, 0, 1, false)) {
                        return null;
                    }
                } else if (index >= 2 && index < 29) {
                    if (!this.mergeItemStack(sourceStack, 29, 38, false)) {
                        return null;
                    }
                } else if (index >= 29 && index < 38 && !this.mergeItemStack(sourceStack, 2, 29, false)) {
                    return null;
                }
            }

            // A fully moved stack leaves the slot empty rather than holding a zero-size stack.
            if (sourceStack.stackSize == 0) {
                slot.putStack((ItemStack) null);
                if (meow != null) {
                    slot.onSlotChanged();
                }
            } else {
                slot.onSlotChanged();
            }

            // An unchanged size means nothing moved, and null signals that to the caller.
            if (sourceStack.stackSize == targetStack.stackSize) {
                return null;
            }

            slot.onPickupFromSlot(player, sourceStack);
        }

        return targetStack;
    }

    public int getCachedX() {
        return this.cachedX;
    }

    public int getCachedY() {
        return this.cachedY;
    }

    public static void setPendingText(String text) {
        pendingText = text;
    }

    public static String getPendingText() {
        return pendingText;
    }
}
