package unnamed;

public class ChunkPos {
    public final int chunkX;
    public final int chunkZ;
    public int hash = 0;
    private static final String selected;
    private static final String[] strings;

    public ChunkPos(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public static long packCoords(int x, int z) {
        return (long)x & 4294967295L | ((long)z & 4294967295L) << 32;
    }

    @Override
    public int hashCode() {
        if(this.hash == 0) {
            int hashX = 1664525 * this.chunkX + 1013904223;
            int hashZ = 1664525 * (this.chunkZ ^ -559038737) + 1013904223;
            this.hash = hashX ^ hashZ;
        }

        return this.hash;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(!(object instanceof ChunkPos)) {
            return false;
        } else {
            ChunkPos other = (ChunkPos)object;
            return this.chunkX == other.chunkX && this.chunkZ == other.chunkZ;
        }
    }

    public int getCenterX() {
        return (this.chunkX << 4) + 8;
    }

    public int getCenterZ() {
        return (this.chunkZ << 4) + 8;
    }

    public BlockPos2 getCenterPosition(int y) {
        return new BlockPos2(this.getCenterX(), y, this.getCenterZ());
    }

    @Override
    public String toString() {
        return "" + this.chunkX + strings[1] + this.chunkZ + "";
    }

    // Decodes the class's string table.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        while (true) {
            position++;
            String plain = decode(47, toChars(encoded.substring(position, position + chunkLength)));
            decoded[index++] = plain;
            if ((position += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
        selected = strings[0];
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x48;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 27;
                    break;
                case 1:
                    mask = 91;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 32;
                    break;
                case 4:
                    mask = 49;
                    break;
                case 5:
                    mask = 20;
                    break;
                default:
                    mask = 72;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
