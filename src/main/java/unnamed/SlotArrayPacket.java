/*
 * A Packet2 that carries a type value and an array of ItemStack entries. The list constructor
 * copies each stack and keeps null slots as null, so later changes to the caller's stacks do not
 * change the packet. On the wire the type is one byte, followed by a short count and then each
 * stack in array order.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class SlotArrayPacket extends Packet2 {
    private int type;
    private ItemStack[] entries;
    private static final String stringKey = decode0(11, toChars(""));
    
    public SlotArrayPacket(final int type, final List list) {
        super();
        this.type = type;
        this.entries = new ItemStack[list.size()];
        // Slot positions are kept, so an empty slot at index 3 stays null at index 3 in entries.
        for (int i = 0; i < this.entries.length; ++i) {
            final ItemStack itemStack = (ItemStack) list.get(i);
            this.entries[i] = ((itemStack == null) ? null : itemStack.copy());
        }
    }
    
    public SlotArrayPacket() {
        super();
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) throws IOException {
        this.type = packetBuffer.readUnsignedByte();
        // The count arrives as a signed short, so at most 32767 entries can be sent; a negative
        // count fails when the array is allocated.
        final short count = packetBuffer.readShort();
        this.entries = new ItemStack[count];
        for (int i = 0; i < count; ++i) {
            this.entries[i] = packetBuffer.readItemStack();
        }
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) throws IOException {
        // The order here, type, length and then stacks, must match read exactly.
        packetBuffer.writeByte(this.type);
        // The length is written as a short, so it must fit the range that read accepts.
        packetBuffer.writeShort(this.entries.length);
        ItemStack[] entries;
        for (int length = (entries = this.entries).length, i = 0; i < length; ++i) {
            packetBuffer.writeItemStack(entries[i]);
        }
    }
    
    public void accept(final PacketVisitor2 packetVisitor) {
        packetVisitor.handle(this);
    }
    
    public int getType() {
        return this.type;
    }
    
    /**
     * Returns the internal array itself, so a caller that changes it also changes the packet.
     */
    public ItemStack[] getEntries() {
        return this.entries;
    }
    
    @Override
    public void apply(final Callback packetHandler) {
        // Casting requires the handler to be a PacketVisitor2; any other Callback throws
        // ClassCastException.
        this.accept((PacketVisitor2)packetHandler);
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x7B;
        }
        return charArray;
    }
    
    private static String decode0(final int seed, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 87; break;
                case 1: key = 118; break;
                case 2: key = 115; break;
                case 3: key = 102; break;
                case 4: key = 17; break;
                case 5: key = 6; break;
                default: key = 123; break;
            }
            array[i] = (char)(array[i] ^ (seed ^ key));
        }
        return new String(array).intern();
    }
}
