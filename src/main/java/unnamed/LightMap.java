/*
 * Maps a pair of doubles to an int by scaling each one to a 0..255 index and reading a replaceable
 * 256-by-256 table. lightAt uses level times factor as the row and level as the column.
 * setLightTable swaps the whole table, so every later lookup reads the new contents. A static
 * string is decoded at class load by a per-position XOR routine.
 */
package unnamed;

public class LightMap {
    private static final String MARKER = decode(65, toChars(""));
    /**
     * Holds 256 rows of 256 columns, indexed as row << 8 | column.
     */
    private static int[] lightTable = new int[65536];

    public static void setLightTable(int[] table) {
        // Keeps the caller's array reference. lightAt needs at least 65536 entries.
        lightTable = table;
    }

    public static int lightAt(double level, double factor) {
        // Example: level 0.5 and factor 1.0 give (1 - 0.5) * 255 = 127.5, which the cast truncates
        // to 127. Level 0 gives 255 and level 1 gives 0. Both level and level * factor must stay
        // within 0..1 to keep the index inside the table.
        int row = (int) ((1.0D - level * factor) * 255.0D);
        int column = (int) ((1.0D - level) * 255.0D);
        // The row fills the high byte and the column the low byte, so row 127 and column 127 read
        // entry 32639.
        return lightTable[row << 8 | column];
    }

    // Single-character inputs get an extra mask on their only character.
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x58;
        }
        return chars;
    }

    // Reverses the per-position XOR mask of an encoded string.
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 122;
                    break;
                case 4:
                    mask = 20;
                    break;
                case 5:
                    mask = 74;
                    break;
                default:
                    mask = 88;
                    break;
            }
            // Each char is XORed with key ^ mask, and the mask cycles with index % 7. XOR is its
            // own inverse, so running this twice restores the input.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
