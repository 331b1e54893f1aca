/*
 * Carries a single status code encoded as one byte and passes itself to the handler's
 * handleStatus.
 */
package unnamed;

import java.io.IOException;

public class StatusPacket extends Packet2
{
    /**
     * After read, holds a value from 0 to 255 because it is read unsigned.
     */
    private int code;
    private static final String label = decrypt(66, toKeyChars(""));
    
    public StatusPacket() {
    }
    
    public StatusPacket(final int code) {
        this.code = code;
    }
    
    public void accept(final PacketHandler4 handler) {
        handler.handleStatus(this);
    }
    
    @Override
    public void read(final PacketBuffer buf) throws IOException {
        this.code = buf.readUnsignedByte();
    }
    
    @Override
    public void write(final PacketBuffer buf) throws IOException {
        // One byte on the wire, so only codes from 0 to 255 come back unchanged through read.
        buf.writeByte(this.code);
    }
    
    /**
     * Casts to PacketHandler4, so a handler of any other type throws ClassCastException.
     */
    @Override
    public void accept(final Callback handler) {
        this.accept((PacketHandler4)handler);
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] target = charArray;
            final int first = 0;
            target[first] ^= 'Z';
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
                    keyPart = 19;
                    break;
                }
                case 1: {
                    keyPart = 87;
                    break;
                }
                case 2: {
                    keyPart = 4;
                    break;
                }
                case 3: {
                    keyPart = 67;
                    break;
                }
                case 4: {
                    keyPart = 7;
                    break;
                }
                case 5: {
                    keyPart = 50;
                    break;
                }
                default: {
                    keyPart = 90;
                    break;
                }
            }
            final int key = keyPart;
            target[index] = (char)(c ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
    
    static {
        final String label2 = StatusPacket.label;
    }
}
