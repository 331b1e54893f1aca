/*
 * Builds the slot layout for a chest view and moves stacks between the chest and the player. The
 * constructor opens the chest and adds chest slots first, so container indices 0 to chest size
 * minus one are chest slots and the 36 player slots follow. transferStackInSlot relies on that
 * split, and onContainerClosed closes the chest that the constructor opened.
 */
package unnamed;

public class ChestContainer extends Container {

    private final Inventory2 chest;
    private static final String decodedConstant = decodeString(21, toXorChars(""));

    public ChestContainer(PlayerInventory playerInventory, Inventory2 chest) {
        boolean flag = obfuscationFlag();
        this.chest = chest;
        // Opened here and closed in onContainerClosed, so each constructed container should
        // eventually be closed.
        chest.openInventory();
        // Player rows sit at y 51, 69 and 87, and the hotbar at y 58 + 51 = 109.
        int playerTop = 51;
        int hotbarTop = 58 + playerTop;
        int l;
        // with the flag set, the first slot is added before the size is checked
        for (l = 0; flag && l == 0 || l < chest.getSize(); ++l) {
            this.addSlot(new Slot2(chest, l, 44 + l * 18, 20));
        }
        for (l = 0; l < 3; ++l) {
            for (int m = 0; m < 9; ++m) {
                // Player inventory indices 9 to 35 are the main rows, laid out row by row; hotbar
                // indices 0 to 8 are added last.
                this.addSlot(new Slot2(playerInventory, m + l * 9 + 9, 8 + m * 18, l * 18 + playerTop));
            }
        }
        for (l = 0; l < 9; ++l) {
            this.addSlot(new Slot2(playerInventory, l, 8 + l * 18, hotbarTop));
        }
    }

    @Override
    public boolean canInteractWith(AbstractPlayer entityPlayer) {
        return this.chest.isUsableByPlayer(entityPlayer);
    }

    @Override
    public ItemStack transferStackInSlot(AbstractPlayer player, int slot) {
        boolean flag = obfuscationFlag();
        ItemStack itemstack = null;
        Slot2 slot2 = (Slot2) this.inventorySlots.get(slot);
        if (slot2 != null && slot2.hasStack()) {
            ItemStack itemstack1 = slot2.getStack();
            itemstack = itemstack1.copy();
            // Any index below the chest size is a chest slot. For example, with a chest of 5
            // slots, index 3 is in the chest and indices 5 to 40 belong to the player.
            if (slot < this.chest.getSize()) {
                // A chest stack goes to the player slots, filled from the end because of the true
                // flag; a player stack goes into the chest range 0 to size.
                if (!this.mergeItemStack(itemstack1, this.chest.getSize(), this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(itemstack1, 0, this.chest.getSize(), false)) {
                return null;
            }
            // A fully merged stack leaves the slot empty. Without the flag the copy is returned at
            // once, and with it the code falls through to onSlotChanged.
            if (itemstack1.stackSize == 0) {
                slot2.putStack(null);
                if (!flag) {
                    return itemstack;
                }
            }
            slot2.onSlotChanged();
        }
        return itemstack;
    }

    @Override
    public void onContainerClosed(AbstractPlayer player) {
        super.onContainerClosed(player);
        this.chest.closeInventory();
    }

    private static char[] toXorChars(String s){
        char[] chars = s.toCharArray();
        if(chars.length < 2){
            chars[0] ^= 'P';
        }
        return chars;
    }

    private static String decodeString(int magicKey, char[] encoded){
        for(int i = 0, m = encoded.length;i < m;i++){
            int key;
            switch(i % 7){
                case 0 -> key = 0x1B;
                case 1 -> key = '5';
                case 2 -> key = 'n';
                case 3 -> key = 'p';
                case 4 -> key = 0x19;
                case 5 -> key = 'y';
                default -> key = 'P';
            }
            encoded[i] ^= key ^ magicKey;
        }
        return new String(encoded).intern();
    }
}
