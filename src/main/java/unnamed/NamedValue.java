/*
 * Immutable pair of a name and an int value, exposed through getters. KEY is built once at class
 * load by the private toChars and decode helpers.
 */
package unnamed;

public class NamedValue {
    private final String name;
    private final int value;
    /**
     * Decoded with key 110 when the class loads.
     */
    private static final String KEY = decode(110, toChars(""));

    public NamedValue(final String name, final int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Only a one-char string is altered, by XOR with 6 on its first char.
     */
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 6;
        }
        return chars;
    }

    /**
     * The XOR mask cycles through seven constants by position, each combined with the key.
     */
    private static String decode(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 107;
                    break;
                case 1:
                    mask = 38;
                    break;
                case 2:
                    mask = 108;
                    break;
                case 3:
                    mask = 43;
                    break;
                case 4:
                    mask = 40;
                    break;
                case 5:
                    mask = 119;
                    break;
                default:
                    mask = 6;
                    break;
            }
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
