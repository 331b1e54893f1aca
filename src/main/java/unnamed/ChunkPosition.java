package unnamed;

public class ChunkPosition implements Comparable
{
    public int x;
    public int y;
    public int z;
    public long timestamp;
    public int priority;
    private static long nextSerial;
    private final Block dimension;
    private long serial;
    private static final String label;
    private static final String[] parts;
    
    static {
        // The packed table holds two segments, each made of length-prefixed chunks decoded with its own seed
        final String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0002';
        int pos = -1;
        while (true) {
            ++pos;
            decoded[count++] = decrypt(90, toKeyChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        packedLength = packed.length();
        chunkLength = '\u0003';
        pos = -1;
        while (true) {
            ++pos;
            decoded[count++] = decrypt(53, toKeyChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        parts = decoded;
        label = parts[1];
    }
    
    public ChunkPosition(final int x, final int y, final int z, final Block dimension) {
        this.serial = ChunkPosition.nextSerial++;
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
    }
    
    public boolean equals(final Object o) {
        if (!(o instanceof ChunkPosition)) {
            return false;
        }
        final ChunkPosition chunkPosition = (ChunkPosition)o;
        return this.x == chunkPosition.x && this.y == chunkPosition.y && this.z == chunkPosition.z && Block.isSameState(this.dimension, chunkPosition.dimension);
    }
    
    public int hashCode() {
        return (this.x * 1048576 + this.z * 1024 + this.y) * 256;
    }
    
    public ChunkPosition setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
    
    public void setPriority(final int priority) {
        this.priority = priority;
    }
    
    public int compare(final ChunkPosition chunkPosition) {
        if (this.timestamp < chunkPosition.timestamp) {
            return -1;
        }
        if (this.timestamp > chunkPosition.timestamp) {
            return 1;
        }
        if (this.priority != chunkPosition.priority) {
            return this.priority - chunkPosition.priority;
        }
        if (this.serial < chunkPosition.serial) {
            return -1;
        }
        if (this.serial > chunkPosition.serial) {
            return 1;
        }
        return 0;
    }
    
    public String toString() {
        return Block.nameOf(this.dimension) + ChunkPosition.parts[2] + this.x + ChunkPosition.parts[4] + this.y + ChunkPosition.parts[0] + this.z + ChunkPosition.parts[3] + this.timestamp + ChunkPosition.parts[0] + this.priority + ChunkPosition.parts[0] + this.serial;
    }
    
    public Block getDimension() {
        return this.dimension;
    }
    
    public int compareTo(final Object o) {
        return this.compare((ChunkPosition)o);
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 'V';
        }
        return charArray;
    }
    
    private static String decrypt(int seed, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            final int mask;
            switch (j % 7) {
                case 0:
                    mask = 0x52;
                    break;
                case 1:
                    mask = 0x1A;
                    break;
                case 2:
                    mask = 0x10;
                    break;
                case 3:
                    mask = 0x6D;
                    break;
                case 4:
                    mask = 0x22;
                    break;
                case 5:
                    mask = 0x15;
                    break;
                default:
                    mask = 0x56;
                    break;
            }
            array[j] = (char)(array[j] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
