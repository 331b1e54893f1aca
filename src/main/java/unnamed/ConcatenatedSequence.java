/*
 * Presents two inventories as one continuous run of slots. Slots from zero up to the first part's
 * size go to the first part, and higher slots go to the second part, shifted down by the first
 * part's size. Size, name and usability are combined from both parts. Dirty, open and close calls
 * go to both parts, first then second.
 */
package unnamed;

public class ConcatenatedSequence implements Inventory2 {

    private String label;

    private Inventory2 first;

    private Inventory2 second;

    /**
     * If exactly one part is null, both fields refer to the other part, so that part is counted
     * twice. For example, a lone 27-slot inventory reports 54 slots.
     */
    public ConcatenatedSequence(String label, Inventory2 first, Inventory2 second) {
        this.label = label;
        if (first == null) {
            first = second;
        }
        if (second == null) {
            second = first;
        }
        this.first = first;
        this.second = second;
    }

    @Override
    public int getSize() {
        return first.getSize() + second.getSize();
    }

    /**
     * Compares by reference, not with equals, so only the exact part objects match.
     */
    public boolean contains(Inventory2 inventory) {
        if (first == inventory || second == inventory)
            return true;
        return false;
    }

    /**
     * A custom name on the first part wins over one on the second. The label is used only when
     * neither part has a custom name.
     */
    @Override
    public String getName() {
        if (first.hasCustomName() == true)
            return first.getName();
        else if (second.hasCustomName() == true)
            return second.getName();
        else
            return label;
    }

    @Override
    public boolean hasCustomName() {
        if (first.hasCustomName() == true || second.hasCustomName() == true)
            return true;
        return false;
    }

    @Override
    public ItemStack getStack(int slot) {
        // With a first part of 27 slots, slot 30 becomes slot 3 of the second part and slot 26
        // stays slot 26 of the first. Bounds are left to the parts.
        return slot >= first.getSize() ? second.getStack(slot - first.getSize()) : first.getStack(slot);
    }

    @Override
    public ItemStack decreaseStack(int slot, int amount) {
        return slot >= first.getSize() ? second.decreaseStack(slot - first.getSize(), amount) : first.decreaseStack(slot, amount);
    }

    @Override
    public ItemStack removeStack(int slot) {
        return slot >= first.getSize() ? second.removeStack(slot - first.getSize()) : first.removeStack(slot);
    }

    @Override
    public void setStack(int slot, ItemStack stack) {
        // The result of Container.isActive() decides whether a write routed to the second part
        // returns at once or also goes on to the first part's setStack with the unshifted slot.
        boolean hasExecuted = Container.isActive();
        if (slot >= this.first.getSize()) {
            second.setStack(slot - this.first.getSize(), stack);
            if (hasExecuted) {
                return;
            }
        }

        this.first.setStack(slot, stack);
    }

    @Override
    public int getMaxStackSize() {
        // Only the first part's limit is reported, even when the parts differ.
        return first.getMaxStackSize();
    }

    @Override
    public void markDirty() {
        first.markDirty();
        second.markDirty();
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        // Usable only when both parts allow the player.
        if (first.isUsableByPlayer(player) == true && second.isUsableByPlayer(player) == true)
            return true;
        return false;
    }

    @Override
    public void openInventory() {
        first.openInventory();
        second.openInventory();
    }

    @Override
    public void closeInventory() {
        first.closeInventory();
        second.closeInventory();
    }

    @Override
    public boolean isValidForSlot(int slot, ItemStack stack) {
        // Accepts any stack without asking either part.
        return true;
    }


    private static final String decodedLabel = decode(74, toChars(""));

    static {
        String value = decodedLabel;
    }

    /**
     * XORs each char with the key and with a mask that cycles through seven values by index. The
     * result is written back into the given array and returned as an interned string.
     */
    private static String decode(int key, char[] data) {
        int length = data.length;

        for (int index = 0; index < length; ++index) {
            char current = data[index];
            byte mask;
            switch (index % 7) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 46;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 55;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 63;
            }
            data[index] = (char) (current ^ key ^ mask);
        }
        return (new String(data)).intern();
    }

    /**
     * Arrays shorter than two chars have their single element XORed with 63 before decoding.
     */
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 63);
        }
        return chars;
    }
}
