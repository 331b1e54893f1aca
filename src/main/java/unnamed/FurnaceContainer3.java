/*
 * Drives a furnace view by laying out its four slots and the player inventory, and by keeping the
 * furnace burn time in step with listeners. detectAndSendChanges pushes the burn time as property
 * 0 whenever it differs from the last sent value, and updateProgressBar writes that property back
 * into the furnace. transferStackInSlot routes shift-clicked stacks by index ranges: 0 to 2
 * ingredients, 3 fuel, 4 to 30 main rows and 31 to 39 hotbar.
 */
package unnamed;

public class FurnaceContainer3 extends Container {

    private FurnaceBlockEntity furnace;
    /**
     * Kept so transfers can test whether fuel can go in without looking it up by index.
     */
    private final Slot2 fuelSlot;
    /**
     * Last burn time sent to listeners, compared each tick to decide whether to send again.
     */
    private int lastProgress;
    private static final String decodedConstant = decodeString(86, toXorChars(""));

    public FurnaceContainer3(PlayerInventory playerInventory, FurnaceBlockEntity tileFurnace) {
        obfuscationCheck();
        this.furnace = tileFurnace;
        this.addSlot(new IngredientSlot(playerInventory.player, tileFurnace, 0, 56, 46));
        this.addSlot(new IngredientSlot(playerInventory.player, tileFurnace, 1, 79, 53));
        this.addSlot(new IngredientSlot(playerInventory.player, tileFurnace, 2, 102, 46));
        this.fuelSlot = this.addSlot(new FuelSlot(this, tileFurnace, 3, 79, 17));
        int i = 0;
        int j;
        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                this.addSlot(new Slot2(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (j = 0; j < 9; ++j) {
            this.addSlot(new Slot2(playerInventory, j, 8 + j * 18, 142));
        }
    }

    @Override
    public void addCraftingListener(ContainerCallback iCrafting) {
        super.addCraftingListener(iCrafting);
        // A new listener gets the current burn time at once rather than waiting for the next
        // change.
        iCrafting.onSlotProgress(this, 0, this.furnace.getBurnTime());
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();
        boolean flag = obfuscationFlag();
        int i = 0;
        // with the flag set, the first listener is visited before the size is checked
        while (flag && i == 0 || i < this.listeners.size()) {
            ContainerCallback iCrafting = (ContainerCallback) this.listeners.get(i);
            // The comparison uses the old lastProgress for every listener, so all of them get the
            // same update in a tick.
            if (this.lastProgress != this.furnace.getBurnTime()) {
                iCrafting.onSlotProgress(this, 0, this.furnace.getBurnTime());
            }
            ++i;
        }
        // Updated only after the loop; doing it inside would make later listeners see no change.
        this.lastProgress = this.furnace.getBurnTime();
    }

    @Override
    public void updateProgressBar(int i, int j) {
        // Only property 0 is known; other ids are ignored.
        if (i == 0) {
            this.furnace.setBurnTime(j);
        }
    }

    @Override
    public boolean canInteractWith(AbstractPlayer player) {
        return this.furnace.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(AbstractPlayer player, int slot) {
        boolean flag = obfuscationFlag();
        ItemStack itemstack = null;
        Slot2 slot2 = (Slot2) this.inventorySlots.get(slot);
        if (slot2 != null && slot2.hasStack()) {
            ItemStack itemstack1 = slot2.getStack();
            itemstack = itemstack1.copy();
            // Stacks leaving the furnace slots go to player slots 4 to 39, last first.
            // onStackChanged gets the remaining stack and the original copy.
            if (slot >= 0 && slot <= 2 || slot == 3) {
                if (!this.mergeItemStack(itemstack1, 4, 40, true)) {
                    return null;
                }
                slot2.onStackChanged(itemstack1, itemstack);
            } else if (!this.fuelSlot.hasStack() && this.fuelSlot.canPlace(itemstack1)) {
                if (!this.mergeItemStack(itemstack1, 3, 4, false)) {
                    return null;
                }
            } else if (IngredientSlot.isSmeltable(itemstack)) {
                if (!this.mergeItemStack(itemstack1, 0, 3, false)) {
                    return null;
                }
            } else if (slot >= 4 && slot < 31) {
                if (!this.mergeItemStack(itemstack1, 31, 40, false)) {
                    return null;
                }
            } else if (slot >= 31 && slot < 40) {
                if (!this.mergeItemStack(itemstack1, 4, 31, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(itemstack1, 4, 40, false)) {
                return null;
            }
            if (itemstack1.stackSize == 0) {
                slot2.putStack(null);
                if (flag) {
                    slot2.onSlotChanged();
                }
            } else {
                slot2.onSlotChanged();
            }
            // An unchanged count means nothing merged, so null is returned and onTake is not
            // called.
            if (itemstack1.stackSize == itemstack.stackSize) {
                return null;
            }
            slot2.onTake(player, itemstack1);
        }
        return itemstack;
    }

    private static char[] toXorChars(String s){
        char[] chars = s.toCharArray();
        if(chars.length < 2){
            chars[0] ^= '3';
        }
        return chars;
    }

    private static String decodeString(int magicKey, char[] encoded){
        for(int i = 0, m = encoded.length;i < m;i++){
            int key;
            switch(i % 7){
                case 0 -> key = 'j';
                case 1 -> key = 'u';
                case 2 -> key = 2;
                case 3 -> key = 'o';
                case 4 -> key = 'G';
                case 5 -> key = 'q';
                default -> key = '3';
            }
            encoded[i] ^= key ^ magicKey;
        }
        return new String(encoded).intern();
    }
}
