/*
 * A Packet2 with a kind value and two short-sized values, width and height. It is either built
 * with values for sending or left empty for read to fill. read and write both use one unsigned
 * byte followed by two shorts, and apply passes the packet to a PacketVisitor2 by casting the
 * Callback it gets.
 */
package unnamed;

import java.io.IOException;

public class TripleShortPacket extends Packet2
{
    private int kind;
    private int width;
    private int height;
    private static final String stringKey = decode0(23, toChars(""));
    
    public TripleShortPacket(final int kind, final int width, final int height) {
        super();
        this.kind = kind;
        this.width = width;
        this.height = height;
    }
    
    public TripleShortPacket() {
        super();
    }
    
    public void accept(final PacketVisitor2 packetVisitor) {
        packetVisitor.handle(this);
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) throws IOException {
        // kind is read unsigned, giving 0 to 255, while width and height are read as signed shorts
        // from -32768 to 32767.
        this.kind = packetBuffer.readUnsignedByte();
        this.width = packetBuffer.readShort();
        this.height = packetBuffer.readShort();
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) throws IOException {
        // This order must stay in step with read, or width and height would be decoded from the
        // wrong bytes.
        packetBuffer.writeByte(this.kind);
        packetBuffer.writeShort(this.width);
        packetBuffer.writeShort(this.height);
    }
    
    public int getKind() {
        return this.kind;
    }
    
    public int getWidth() {
        return this.width;
    }
    
    public int getHeight() {
        return this.height;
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
            charArray[0] ^= 0xC;
        }
        return charArray;
    }
    
    private static String decode0(final int seed, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 113; break;
                case 1: key = 116; break;
                case 2: key = 90; break;
                case 3: key = 76; break;
                case 4: key = 127; break;
                case 5: key = 114; break;
                default: key = 12; break;
            }
            array[i] = (char)(array[i] ^ (seed ^ key));
        }
        return new String(array).intern();
    }
}
