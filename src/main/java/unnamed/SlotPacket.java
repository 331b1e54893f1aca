/*
 * Pairs a short slot number with an ItemStack. read takes the short and then the item through
 * readItemStack, and write sends them in the same order through writeShort and writeItemStack.
 * accept casts the Callback to ElementVisitor and visits. descriptor is built at class load by
 * decodeChars and xorDecrypt with key 0x1b.
 */
package unnamed;

import java.io.IOException;

public class SlotPacket extends Packet2 {

    private int slot;
    private ItemStack item;

    private static final String descriptor = xorDecrypt(0x1b, decodeChars(""));

    public SlotPacket() {

    }

    public SlotPacket(int slot, ItemStack item) {
        this.slot = slot;
        // Stores whatever item.copy() returns rather than the caller's reference. A null item is
        // kept as null without calling copy.
        this.item = item != null ? item.copy() : null;
    }

    public void visit(ElementVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // The slot is read before the item, matching the order write uses.
        this.slot = buf.readShort();
        this.item = buf.readItemStack();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeShort(this.slot);
        buf.writeItemStack(this.item);
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getItem() {
        // Returns the stored reference itself, with no further copy.
        return item;
    }

    @Override
    public void accept(Callback callback) {
        visit((ElementVisitor) callback);
    }

    private static char[] decodeChars(String src) {
        char[] result = src.toCharArray();
        if (result.length < 2) {
            result[0] ^= 0x63;
        }
        return result;
    }

    // XORs each char with the key and a 7-step rotating mask
    private static String xorDecrypt(int key, char[] chars) {
        int size = chars.length;
        int pos = 0;
        while (size > pos) {
            chars[pos] = (char) (chars[pos] ^ key ^ getXor(pos % 7));
            pos++;
        }
        return new String(chars).intern();
    }

    private static int getXor(int index) {
        switch (index) {
            case 0:
                return 0x2e;
            case 1:
                return 0x5c;
            case 2:
                return 0x67;
            case 3:
                return 0x06;
            case 4:
                return 0x28;
            case 5:
                return 0x18;
            default:
                return 0x63;
        }
    }

}
