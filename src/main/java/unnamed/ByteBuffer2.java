/*
 * Keeps a byte array together with a size and a position counter as public fields, so callers read
 * and advance them directly and this class makes no bounds checks. A private static label is
 * computed once during class initialization by passing a character array through decodeChars and
 * then decodeString.
 */
package unnamed;

public class ByteBuffer2 {
    private static final String label = decodeString(23, decodeChars(""));
    public byte[] data;
    public int size;
    public int position;

static {
String s=label;
}
    /**
     * Arrays shorter than two characters have their first character XORed with 118, the same
     * constant decodeString applies at positions 6, 13 and so on.
     */
    private static char[] decodeChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 118);
        }
        return chars;
    }

    // XORs every character with the key and a mask that cycles every seven positions
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        do {
            if (length <= index) break;
            int mask = key;
            switch (index % 7) {
                case 0: {
                    mask ^= 80;
                    break;
                }
                case 1: {
                    mask ^= 17;
                    break;
                }
                case 2: {
                    mask ^= 86;
                    break;
                }
                case 3: {
                    mask ^= 57;
                    break;
                }
                case 4: {
                    mask ^= 99;
                    break;
                }
                case 5: {
                    mask ^= 99;
                    break;
                }
                default: {
                    mask ^= 118;
                }
            }
            int value = chars[index];
            chars[index] = (char)(value ^ mask);
            ++index;
        } while (true);
        // The input array is changed in place before being copied into the String, and interning
        // returns the pooled instance, so equal results share one String.
        return new String(chars).intern();
    }
}
