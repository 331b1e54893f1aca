package unnamed;

public class BlockBox
{
    public int minX;
    public int minY;
    public int minZ;
    public int maxX;
    public int maxY;
    public int maxZ;
    private static final String suffixKey;
    private static final String[] decodedStrings;

    public BlockBox() {}

    public BlockBox(int[] array) {
        if (array.length == 6) {
            this.minX = array[0];
            this.minY = array[1];
            this.minZ = array[2];
            this.maxX = array[3];
            this.maxY = array[4];
            this.maxZ = array[5];
        }
    }

    public static BlockBox createEmpty() {
        return new BlockBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static BlockBox oriented(final int posX, final int posY, final int posZ, int offX, int offY, int offZ, int sizeX, int sizeY, int sizeZ, final int orientation) {
        switch (orientation) {
            default: {
                return new BlockBox(posX + offX, posY + offY, posZ + offZ, posX + sizeX - 1 + offX, posY + sizeY - 1 + offY, posZ + sizeZ - 1 + offZ);
            }
            case 1: {
                return new BlockBox(posX - sizeZ + 1 + offZ, posY + offY, posZ + offX, posX + offZ, posY + sizeY - 1 + offY, posZ + sizeX - 1 + offX);
            }
            case 2: {
                return new BlockBox(posX + offX, posY + offY, posZ - sizeZ + 1 + offZ, posX + sizeX - 1 + offX, posY + sizeY - 1 + offY, posZ + offZ);
            }
            case 3: {
                return new BlockBox(posX + offZ, posY + offY, posZ + offX, posX + sizeZ - 1 + offZ, posY + sizeY - 1 + offY, posZ + sizeX - 1 + offX);
            }
        }
    }

    public BlockBox(final BlockBox other) {
        this.minX = other.minX;
        this.minY = other.minY;
        this.minZ = other.minZ;
        this.maxX = other.maxX;
        this.maxY = other.maxY;
        this.maxZ = other.maxZ;
    }

    public BlockBox(final int minX, final int minY, final int minZ, final int maxX, final int maxY, final int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public BlockBox(final int minX, final int minZ, final int maxX, final int maxZ) {
        this.minX = minX;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
        this.minY = 1;
        this.maxY = 512;
    }

    public boolean intersects(final BlockBox other) {
        return this.maxX >= other.minX && this.minX <= other.maxX && this.maxZ >= other.minZ && this.minZ <= other.maxZ && this.maxY >= other.minY && this.minY <= other.maxY;
    }

    public boolean intersectsXZ(final int x1, final int z1, final int x2, final int z2) {
        return this.maxX >= x1 && this.minX <= x2 && this.maxZ >= z1 && this.minZ <= z2;
    }

    public void encompass(final BlockBox other) {
        this.minX = Math.min(this.minX, other.minX);
        this.minY = Math.min(this.minY, other.minY);
        this.minZ = Math.min(this.minZ, other.minZ);
        this.maxX = Math.max(this.maxX, other.maxX);
        this.maxY = Math.max(this.maxY, other.maxY);
        this.maxZ = Math.max(this.maxZ, other.maxZ);
    }

    public void move(final int dx, final int dy, final int dz) {
        this.minX += dx;
        this.minY += dy;
        this.minZ += dz;
        this.maxX += dx;
        this.maxY += dy;
        this.maxZ += dz;
    }

    public boolean isInside(final int x, final int y, final int z) {
        return x >= this.minX && x <= this.maxX && z >= this.minZ && z <= this.maxZ && y >= this.minY && y <= this.maxY;
    }

    public int getXSize() {
        return this.maxX - this.minX + 1;
    }

    public int getYSize() {
        return this.maxY - this.minY + 1;
    }

    public int getZSize() {
        return this.maxZ - this.minZ + 1;
    }

    public int getCenterX() {
        return this.minX + (this.maxX - this.minX + 1) / 2;
    }

    public int getCenterY() {
        return this.minY + (this.maxY - this.minY + 1) / 2;
    }

    public int getCenterZ() {
        return this.minZ + (this.maxZ - this.minZ + 1) / 2;
    }

    @Override
    public String toString() {
        return new StringBuilder("").append(this.minX).append(BlockBox.decodedStrings[0]).append(this.minY).append(BlockBox.decodedStrings[1]).append(this.minZ).append(BlockBox.decodedStrings[3]).append(this.maxX).append(BlockBox.decodedStrings[1]).append(this.maxY).append(BlockBox.decodedStrings[1]).append(this.maxZ).append("").toString();
    }

    public IntArrayTag toTag() {
        return new IntArrayTag(new int[] { this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ });
    }

    // decodes the string table
    static {
        final String[] table = new String[4];
        int index = 0;
        String encoded = "";
        int length = "".length();
        int chunkLength = 2;
        int pos = -1;
    outer:
        while (true) {
            int key = 79;
            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                final int previousPhase = phase;
                final String decoded = decryptString(key, toXorChars(chunk));
                switch (phase) {
                    case 0: {
                        table[index++] = decoded;
                        pos += chunkLength;
                        if (pos < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        decodedStrings = table;
                        suffixKey = BlockBox.decodedStrings[2];
                        break outer;
                    }
                    default: {
                        table[index++] = decoded;
                        pos += chunkLength;
                        if (pos < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = 11;
                        pos = -1;
                        break;
                    }
                }
                key = 108;
                ++pos;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x24;
        }
        return charArray;
    }

    private static String decryptString(int key, final char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        final int initialKey = key;
        int i = 0;
        while (length > i) {
            final char[] target = buffer;
            final int currentKey = key;
            final int position = i;
            final char c = target[position];
            char mask;
            switch (i % 7) {
                case 0: {
                    mask = 'a';
                    break;
                }
                case 1: {
                    mask = '-';
                    break;
                }
                case 2: {
                    mask = 'e';
                    break;
                }
                case 3: {
                    mask = '\u000b';
                    break;
                }
                case 4: {
                    mask = 'z';
                    break;
                }
                case 5: {
                    mask = 'Q';
                    break;
                }
                default: {
                    mask = '$';
                    break;
                }
            }
            target[position] = (char)(c ^ (currentKey ^ mask));
            ++i;
        }
        return new String(buffer).intern();
    }
}
