/*
 * Holds a pair of untyped objects that is set once in the constructor and read through two
 * getters, with no setters. A static string is also built at class load by the XOR routine below.
 */
package unnamed;

public class KeyValuePair {
    private Object key;
    private Object value;
    private static final String decodedText = decodeString(44, decodeChars(""));

    public KeyValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x16;
        return chars;
    }

    private static String decodeString(int k, char[] chars) {
        int imax = chars.length;
        int kj;
        // Each char is XORed with k ^ kj, where kj repeats every seven positions. For k 44 at
        // index 0, the mask is 44 ^ '.' (46) = 2. The result is interned.
        for (int i = 0; imax > i; i++) {
            char c = chars[i];
            switch (i % 7) {
                case 0:
                    kj = '.';
                    break;
                case 1:
                    kj = 'A';
                    break;
                case 2:
                    kj = 'j';
                    break;
                case 3:
                    kj = 'd';
                    break;
                case 4:
                    kj = 'j';
                    break;
                case 5:
                    kj = 'N';
                    break;
                default:
                    kj = 22;
                    break;
            }
            chars[i] = ((char) (c ^ (k ^ kj)));
        }
        return new String(chars).intern();
    }
}
