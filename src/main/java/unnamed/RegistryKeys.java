/*
 * Builds one static key string at class load by running an encoded literal through decodeChars and
 * then decodeString with a fixed seed.
 */
package unnamed;

public class RegistryKeys extends TileEntity {
    private static final String cachedKey = decodeString(102, decodeChars(""));

    static {
        String key = cachedKey;
    }

    /**
     * Only a one-character input has its char XORed with a fixed constant; longer input passes
     * through unchanged.
     */
    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();

        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 95);
        }

        return chars;
    }

    /**
     * XORs each char in place with the seed and a mask picked by index modulo 7, then interns the
     * result.
     */
    private static String decodeString(int seed, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int key = seed;

        for (int index = 0; length > index; ++index) {
            char[] target = buffer;
            int currentKey = key;
            int position = index;
            char current = buffer[index];

            int mask = switch (index % 7) {
                case 0 -> 15;
                case 1 -> 66;
                case 2 -> 71;
                case 3 -> 125;
                case 4 -> 109;
                case 5 -> 58;
                default -> 95;
            };
            target[position] = (char)(current ^ (currentKey ^ mask));
        }

        return (new String(buffer)).intern();
    }
}
