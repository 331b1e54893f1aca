/*
 * A plain data holder whose public fields carry a timestamp, three PackedNibbleData arrays, three
 * ListTags, two byte arrays and a dirty flag. Only the two size values are fixed at construction;
 * every other field is left for callers to assign and read.
 */
package unnamed;

public class ChunkSnapshot {
    public long timestamp;
    public PackedNibbleData headerBlock;
    public PackedNibbleData sourceBlock;
    public boolean dirty;
    public ListTag primaryTag;
    public ListTag secondaryTag;
    public PackedNibbleData targetBlock;
    public ListTag tagThree;
    public byte[] payload;
    public byte[] extraData;
    public final int sizeX;
    public final int sizeY;
    private static final String DECODED_CONSTANT = decodeString(54, toXorChars(""));

    /**
     * Only the sizes are set here, so every other field starts as null, zero or false until a
     * caller fills it in.
     */
    public ChunkSnapshot(int sizeX, int sizeY) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 91);
        }
        return chars;
    }

    // xors each char with the key and a repeating seven-value table
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            chars[index] = (char)(chars[index] ^ key ^ switch (index % 7) {
                case 0 -> 84;
                case 1 -> 103;
                case 2 -> 12;
                case 3 -> 62;
                case 4 -> 58;
                case 5 -> 85;
                default -> 91;
            });
            ++index;
        }
        return new String(chars).intern();
    }
}
