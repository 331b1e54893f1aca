package unnamed;

/** The chest's window: its slots in rows of 9, the player's inventory and hotbar below, where ChestGui draws them. */
public class TileEntityProvider extends Container {

    private final Inventory2 chest;
    private final int rows;

    public TileEntityProvider(Inventory2 playerInventory, Inventory2 chest) {
        this.chest = chest;
        this.rows = chest.getSize() / 9;
        chest.openInventory();
        int playerTop = 31 + this.rows * 18;
        for (int row = 0; row < this.rows; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new Slot2(chest, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new Slot2(playerInventory, column + row * 9 + 9, 8 + column * 18, playerTop + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.addSlot(new Slot2(playerInventory, column, 8 + column * 18, playerTop + 58));
        }
    }

    @Override
    public boolean canInteractWith(AbstractPlayer player) {
        return this.chest.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(AbstractPlayer player, int index) {
        ItemStack result = null;
        Slot2 slot = (Slot2) this.inventorySlots.get(index);
        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            result = stack.copy();
            if (index < this.rows * 9) {
                if (!this.mergeItemStack(stack, this.rows * 9, this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, this.rows * 9, false)) {
                return null;
            }
            if (stack.stackSize == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }
        }
        return result;
    }

    /** The chest this window shows. */
    public Inventory2 getController() {
        return this.chest;
    }

    @Override
    public void onContainerClosed(AbstractPlayer player) {
        super.onContainerClosed(player);
        this.chest.closeInventory();
    }
}
