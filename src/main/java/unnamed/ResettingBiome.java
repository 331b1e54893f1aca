/*
 * Defines a biome that empties its creatureSpawns list right after the Biome constructor runs.
 */
package unnamed;

public class ResettingBiome extends Biome {

    private static final String encodedLabel = xorDecode(61, toXorChars(""));

    static {
        String result = encodedLabel;
    }

    public ResettingBiome(int id) {
        super(id);
        // Has to come after super(id) so that it removes whatever entries the base constructor
        // added.
        creatureSpawns.clear();
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '8';
        }
        return chars;
    }

    /**
     * XORs every char in place with the key and a mask chosen by position modulo 7, then interns
     * and returns the string.
     */
    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        char[] data = chars;
        int currentKey = key;

        for (int i = 0; i < length; ++i) {
            char[] snapshot = data;
            int snapshotKey = currentKey;
            int snapshotIndex = i;
            char value = data[i];

            char mask = switch (i % 7) {
                case 0 -> ' ';
                case 1 -> '\t';
                case 2 -> '4';
                case 3 -> 'O';
                case 4 -> '2';
                case 5 -> 'f';
                default -> '8';
            };

            data[i] = (char)(value ^ (snapshotKey ^ mask));
        }

        return new String(data).intern();
    }
}
