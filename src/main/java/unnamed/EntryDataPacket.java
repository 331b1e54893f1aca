/*
 * A Packet2 that carries one block position, the block found there and its metadata value. The
 * four-argument constructor copies these from a World2, and read and write move them through a
 * PacketBuffer in the same fixed order. apply passes the packet to a PacketVisitor2 by casting the
 * Callback it receives. describe formats the block id, metadata and coordinates with the second
 * entry of a string table that the static block builds.
 */
package unnamed;

import java.io.IOException;

public class EntryDataPacket extends Packet2
{
    private int x;
    private int y;
    private int z;
    private Block kind;
    private int count;
    private static final String[] strings;
    private static final String stringKey;
    
    public EntryDataPacket() {
        super();
    }
    
    /**
     * Block and metadata are read once, here, so later changes to the world do not show up in this
     * packet.
     */
    public EntryDataPacket(final int x, final int y, final int z, final World2 world) {
        super();
        this.x = x;
        this.y = y;
        this.z = z;
        this.kind = world.getBlock(x, y, z);
        this.count = world.getBlockMetadata(x, y, z);
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) throws IOException {
        this.x = packetBuffer.readInt();
        // y is read as a single unsigned byte, so it always comes back in the range 0 to 255.
        this.y = packetBuffer.readUnsignedByte();
        this.z = packetBuffer.readInt();
        // The block travels as its numeric id and is looked up again on read, so both sides need
        // the same id-to-block mapping.
        this.kind = Block.getBlockById(packetBuffer.readId());
        this.count = packetBuffer.readUnsignedByte();
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) throws IOException {
        // This order must match read field for field; if either side is reordered, every later
        // field is decoded from the wrong bytes.
        packetBuffer.writeInt(this.x);
        packetBuffer.writeByte(this.y);
        packetBuffer.writeInt(this.z);
        packetBuffer.writeId(Block.getIdFromBlock(this.kind));
        packetBuffer.writeByte(this.count);
    }
    
    public void accept(final PacketVisitor2 packetVisitor) {
        packetVisitor.handle(this);
    }
    
    @Override
    public String describe() {
        return String.format(EntryDataPacket.strings[1], Block.getIdFromBlock(this.kind), this.count, this.x, this.y, this.z);
    }
    
    public Block getKind() {
        return this.kind;
    }
    
    public int getX() {
        return this.x;
    }
    
    public int getY() {
        return this.y;
    }
    
    public int getZ() {
        return this.z;
    }
    
    public int getCount() {
        return this.count;
    }
    
    @Override
    public void apply(final Callback packetHandler) {
        // The cast requires the handler to be a PacketVisitor2; any other Callback throws
        // ClassCastException.
        this.accept((PacketVisitor2)packetHandler);
    }
    
    static {
        final String[] array = new String[2];
        int n = 0;
        final String s = "";
        final int length = "".length();
        char c = 11;
        int i = -1;
        // each chunk is prefixed by its length
        while (true) {
            ++i;
            // Each pass decodes the chunk that follows the current length marker. i then moves
            // past that chunk, and the character found there sets the length of the next chunk.
            array[n++] = decode0(40, toChars(s.substring(i, i + c)));
            if ((i += c) >= length) {
                break;
            }
            c = s.charAt(i);
        }
        strings = array;
        // stringKey takes the first table entry, and describe uses the second.
        stringKey = EntryDataPacket.strings[0];
    }
    
    private static String decode0(final int seed, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 82; break;
                case 1: key = 18; break;
                case 2: key = 29; break;
                case 3: key = 86; break;
                case 4: key = 27; break;
                case 5: key = 80; break;
                default: key = 123; break;
            }
            array[i] = (char)(array[i] ^ (seed ^ key));
        }
        return new String(array).intern();
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x7B;
        }
        return charArray;
    }
}
