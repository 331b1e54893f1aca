/*
 * Carries a window id, a type, a name, a slot index, a visibility flag and an int data value. The
 * data value is read and written only when type is 11, so both sides must agree on the type before
 * the trailing int is parsed. read and write handle the fields in the same order.
 */
package unnamed;

import java.io.IOException;

public class SlotUpdate extends Packet2
{
    private int windowId;
    /**
     * The value 11 is the only one that makes read and write include the data field.
     */
    private int type;
    private String name;
    private int slot;
    private boolean visible;
    private int data;
    private static final String label = decrypt(52, toKeyChars(""));
    
    public SlotUpdate() {
    }
    
    public SlotUpdate(final int windowId, final int type, final String name, final int slot, final boolean visible) {
        this.windowId = windowId;
        this.type = type;
        this.name = name;
        this.slot = slot;
        this.visible = visible;
    }
    
    /**
     * data reaches the wire only if type is 11; for any other type it is kept locally but never
     * written.
     */
    public SlotUpdate(final int windowId, final int type, final String name, final int slot, final boolean visible, final int data) {
        this(windowId, type, name, slot, visible);
        this.data = data;
    }
    
    public void accept(final PacketHandler4 handler) {
        handler.handleSlotUpdate(this);
    }
    
    @Override
    public void read(final PacketBuffer buf) throws IOException {
        try {
            // Unsigned reads give values from 0 to 255 for windowId, type and slot.
            this.windowId = buf.readUnsignedByte();
            this.type = buf.readUnsignedByte();
            // Passes 32 as the limit argument to readString.
            this.name = buf.readString(32);
            this.slot = buf.readUnsignedByte();
            this.visible = buf.readBoolean();
            // This condition must match the one in write, or the stream falls out of step for
            // whatever follows this packet.
            if (this.type == 11) {
                this.data = buf.readInt();
            }
        }
        catch (IOException ex) {
            // passThrough returns the same exception, so this rethrows it unchanged.
            throw passThrough(ex);
        }
    }
    
    @Override
    public void write(final PacketBuffer buf) throws IOException {
        try {
            // windowId, type and slot each go out as one byte, so values from 0 to 255 come back
            // the same through readUnsignedByte.
            buf.writeByte(this.windowId);
            buf.writeByte(this.type);
            buf.writeString(this.name);
            buf.writeByte(this.slot);
            buf.writeBoolean(this.visible);
            if (this.type == 11) {
                buf.writeInt(this.data);
            }
        }
        catch (IOException ex) {
            throw passThrough(ex);
        }
    }
    
    public int getWindowId() {
        return this.windowId;
    }
    
    public int getType() {
        return this.type;
    }
    
    public String getName() {
        return this.name;
    }
    
    public int getSlot() {
        return this.slot;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public int getData() {
        return this.data;
    }
    
    @Override
    public void accept(final Callback handler) {
        this.accept((PacketHandler4)handler);
    }
    
    /**
     * Returns its argument unchanged.
     */
    private static IOException passThrough(final IOException ex) {
        return ex;
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] target = charArray;
            final int first = 0;
            target[first] ^= 'E';
        }
        return charArray;
    }
    
    /**
     * XORs each char in place with seed XOR a value chosen by the index modulo 7, then returns the
     * interned string.
     */
    private static String decrypt(final int seed, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char[] target = chars;
            final int index = i;
            final char c = target[index];
            int keyPart = 0;
            switch (i % 7) {
                case 0: {
                    keyPart = 48;
                    break;
                }
                case 1: {
                    keyPart = 126;
                    break;
                }
                case 2: {
                    keyPart = 97;
                    break;
                }
                case 3: {
                    keyPart = 85;
                    break;
                }
                case 4: {
                    keyPart = 25;
                    break;
                }
                case 5: {
                    keyPart = 79;
                    break;
                }
                default: {
                    keyPart = 69;
                    break;
                }
            }
            final int key = keyPart;
            target[index] = (char)(c ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
    
    static {
        final String label2 = SlotUpdate.label;
    }
}
