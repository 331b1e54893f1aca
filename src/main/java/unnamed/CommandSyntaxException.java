/*
 * Checked exception that only carries a message, plus a static string built at class load by
 * passing a char array through toChars and then decode.
 */
package unnamed;

public class CommandSyntaxException extends Exception {
    private static final String value = decode(49, toChars(""));

    static {
        String copy = value;
    }

    /**
     * The message goes to Exception unchanged, so getMessage returns it.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }

    /**
     * Only arrays shorter than two chars are altered, by XORing their first char with 0x2e; longer
     * arrays pass through as they are.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2e;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where mask cycles through seven fixed values by i % 7;
     * the result is interned.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 64;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 35;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 68;
                    break;
                default:
                    mask = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
