/*
 * Carries a slot, a count and an item stack. The constructor stores a copy of the given stack, so
 * later changes to the caller's stack do not reach the packet. On the wire the order is the slot
 * as a byte, the count as a short, then the stack through the buffer's item-stack methods.
 * readFrom must keep that same order.
 */
package unnamed;

import java.io.IOException;

public class IdsWithItemPacket extends Packet2 {

    private int slot;
    private int count;
    private ItemStack item;

    private static final String tag = decode(35, toChars(""));

    public IdsWithItemPacket() {
    }

    public IdsWithItemPacket(int slot, int count, ItemStack stack) {
        this.slot = slot;
        this.count = count;
        // A null stack stays null rather than being copied, so getItem can return null.
        this.item = stack == null ? null : stack.copy();
    }

    public void acceptVisitor(PacketVisitor2 visitor) {
        visitor.handle(this);
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        // The slot is read with readByte and the count with readShort, so callers should keep them
        // within byte and short ranges for them to come back unchanged.
        slot = buf.readByte();
        count = buf.readShort();
        item = buf.readItemStack();
    }

    @Override
    public void writeTo(PacketBuffer buf) throws IOException {
        buf.writeByte(slot);
        buf.writeShort(count);
        buf.writeItemStack(item);
    }

    public int getSlot() {
        return slot;
    }

    public int getCount() {
        return count;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public void dispatch(Callback handler) {
        // Casts to PacketVisitor2, so a handler of another type throws ClassCastException here.
        acceptVisitor((PacketVisitor2) handler);
    }

    private static char[] toChars(String packed) {
        final char[] chars = packed.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x49;
        return chars;
    }

    // XORs every char with the key and a mask that repeats every seven chars
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 80;
                    break;
                case 2:
                    mask = 19;
                    break;
                case 3:
                    mask = 82;
                    break;
                case 4:
                    mask = 23;
                    break;
                case 5:
                    mask = 102;
                    break;
                default:
                    mask = 73;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        return new String(chars).intern();
    }

}
