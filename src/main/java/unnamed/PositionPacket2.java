/*
 * A Packet2 that holds an id, a count, a time, a level and an NBT compound. The five-argument
 * constructor fills these in for sending; the no-argument constructor leaves them at their
 * defaults for read to fill from a PacketBuffer. read and write use the same order and field
 * widths, and apply passes the packet to a PacketVisitor2, whose handle overload for this type
 * does the work.
 */
package unnamed;

import java.io.IOException;

public class PositionPacket2 extends Packet2
{
    private int id;
    private int count;
    private int time;
    private int level;
    private NBTTagCompound data;
    private static final String stringKey = decode0(75, toChars(""));
    
    public PositionPacket2(final int id, final int count, final int time, final int level, final NBTTagCompound data) {
        super();
        this.id = id;
        this.count = count;
        this.time = time;
        this.level = level;
        // The compound is stored by reference, not copied.
        this.data = data;
    }
    
    public PositionPacket2() {
        super();
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) throws IOException {
        this.id = packetBuffer.readInt();
        // count is read with readShort, so only values within the signed 16-bit range survive a
        // round trip.
        this.count = packetBuffer.readShort();
        this.time = packetBuffer.readInt();
        // level is read unsigned, giving 0 to 255; write casts it to byte first, so a level of 256
        // comes back as 0.
        this.level = packetBuffer.readUnsignedByte();
        this.data = packetBuffer.readNbt();
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) throws IOException {
        packetBuffer.writeInt(this.id);
        packetBuffer.writeShort(this.count);
        packetBuffer.writeInt(this.time);
        // The byte cast keeps only the low eight bits, which matches the unsigned read above.
        packetBuffer.writeByte((byte)this.level);
        // The NBT compound goes last on the wire, after the fixed-width fields.
        packetBuffer.writeNbt(this.data);
    }
    
    public void accept(final PacketVisitor2 packetVisitor) {
        packetVisitor.handle(this);
    }
    
    public int getId() {
        return this.id;
    }
    
    public int getCount() {
        return this.count;
    }
    
    public int getTime() {
        return this.time;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public NBTTagCompound getData() {
        return this.data;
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
            charArray[0] ^= 0x7C;
        }
        return charArray;
    }
    
    private static String decode0(final int seed, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 119; break;
                case 1: key = 120; break;
                case 2: key = 14; break;
                case 3: key = 56; break;
                case 4: key = 56; break;
                case 5: key = 95; break;
                default: key = 124; break;
            }
            array[i] = (char)(array[i] ^ (seed ^ key));
        }
        return new String(array).intern();
    }
}
