/*
 * Builds a dispenser view from nine dispenser slots plus the player inventory and moves stacks
 * between the two groups. Container indices 0 to 8 are the dispenser grid, 9 to 35 are the main
 * player rows and 36 to 44 are the hotbar. transferStackInSlot hard-codes those bounds.
 */
package unnamed;

public class DispenserContainer extends Container {

    private ChestInventory dispenser;
    private static final String decodedConstant = decodeString(92, toXorChars(""));

    public DispenserContainer(Inventory2 playerInventory, ChestInventory tileDispenser) {
        obfuscationCheck();
        int j;
        this.dispenser = tileDispenser;
        for (int i = 0; i < 3; ++i) {
            for (j = 0; j < 3; ++j) {
                // Grid cell (row i, column j) maps to dispenser index j + i * 3, so 0 to 8 are
                // filled row by row.
                this.addSlot(new Slot2(tileDispenser, j + i * 3, 62 + j * 18, 17 + i * 18));
            }
        }
        for (j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.addSlot(new Slot2(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }
        for (j = 0; j < 9; ++j) {
            this.addSlot(new Slot2(playerInventory, j, 8 + j * 18, 142));
        }
    }

    @Override
    public boolean canInteractWith(AbstractPlayer entityPlayer) {
        return this.dispenser.isUsableByPlayer(entityPlayer);
    }

    @Override
    public ItemStack transferStackInSlot(AbstractPlayer player, int slot) {
        ItemStack itemStack = null;
        boolean flag = obfuscationCheck();
        Slot2 slot2 = (Slot2) this.inventorySlots.get(slot);
        if (slot2 != null && slot2.hasStack()) {
            ItemStack itemStack1 = slot2.getStack();
            itemStack = itemStack1.copy();
            // A dispenser stack goes to player slots 9 to 44, filled from the end; any player
            // stack goes into the dispenser range 0 to 8.
            if (slot < 9) {
                if (!this.mergeItemStack(itemStack1, 9, 45, true)) {
                    return null;
                }
            } else {
                if (!this.mergeItemStack(itemStack1, 0, 9, false)) {
                    return null;
                }
            }
            if (itemStack1.stackSize == 0) {
                slot2.putStack(null);
                if (!flag) {
                    slot2.onSlotChanged();
                }
            } else {
                slot2.onSlotChanged();
            }
            // An unchanged size means nothing merged, so null tells the caller the move did
            // nothing and onTake is skipped.
            if (itemStack1.stackSize == itemStack.stackSize) {
                return null;
            }
            slot2.onTake(player, itemStack1);
        }
        return itemStack;
    }

    private static char[] toXorChars(String s){
        char[] chars = s.toCharArray();
        if(chars.length < 2){
            chars[0] ^= 'T';
        }
        return chars;
    }

    private static String decodeString(int magicKey, char[] encoded){
        for(int i = 0, m = encoded.length;i < m;i++){
            int key;
            switch(i % 7){
                case 0 -> key = 'D';
                case 1 -> key = '1';
                case 2 -> key = 'c';
                case 3 -> key = 'o';
                case 4 -> key = 'D';
                case 5 -> key = ',';
                default -> key = 'T';
            }
            encoded[i] ^= key ^ magicKey;
        }
        return new String(encoded).intern();
    }
}
