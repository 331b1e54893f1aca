package unnamed;

/** The player's own ender chest: 27 slots that every ender chest opens, saved with the player. */
public class EnderChestInventory extends BasicInventory {
    private LidTileEntity associatedChest;

    public EnderChestInventory() {
        super("ender chest", false, 27);
    }

    /** The chest the player has open now; it shows the lid moving. */
    public void setAssociatedChest(LidTileEntity chest) {
        this.associatedChest = chest;
    }

    public void loadInventoryFromNBT(ListTag list) {
        for (int i = 0; i < this.getSize(); ++i) {
            this.setStack(i, null);
        }
        for (int i = 0; i < list.size(); ++i) {
            NBTTagCompound tag = list.getCompound(i);
            int slot = tag.getByte("Slot") & 255;
            if (slot < this.getSize()) {
                this.setStack(slot, ItemStack.fromTag(tag));
            }
        }
    }

    public ListTag saveInventoryToNBT() {
        ListTag list = new ListTag();
        for (int i = 0; i < this.getSize(); ++i) {
            ItemStack stack = this.getStack(i);
            if (stack != null) {
                NBTTagCompound tag = new NBTTagCompound();
                tag.setByte("Slot", (byte) i);
                stack.writeToNBT(tag);
                list.appendTag(tag);
            }
        }
        return list;
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        return (this.associatedChest == null || this.associatedChest.isUsableByPlayer(player)) && super.isUsableByPlayer(player);
    }

    @Override
    public void openInventory() {
        if (this.associatedChest != null) {
            this.associatedChest.playerOpened();
        }
        super.openInventory();
    }

    @Override
    public void closeInventory() {
        if (this.associatedChest != null) {
            this.associatedChest.playerClosed();
        }
        super.closeInventory();
        this.associatedChest = null;
    }
}
