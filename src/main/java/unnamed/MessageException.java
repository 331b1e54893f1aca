/*
 * A RuntimeException that keeps the extra constructor arguments beside its message and hands them
 * back through getArgs. A static template string is built once at class init from a decoded
 * constant.
 */
package unnamed;

public class MessageException
extends RuntimeException {
    private Object[] args;
    private static final String template;

    static {
        // Decoded once here with seed 51, so later reads of the template never repeat the XOR
        // work.
        template = MessageException.decodeString(51, MessageException.xorChars(""));
    }

    public MessageException(String string, Object... objectArray) {
        super(string);
        this.args = objectArray;
    }

    public Object[] getArgs() {
        return this.args;
    }

    /**
     * A one-char array has its char XORed with a fixed mask, while longer arrays come back
     * unchanged and are decoded only by decodeString.
     */
    private static char[] xorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            char c = cArray[n];
            char mask = 'i';
            cArray[n] = (char)(c ^ mask);
        }
        return cArray;
    }

    // Decodes an encoded string constant with a position-dependent XOR mask.
    private static String decodeString(int n, char[] cArray) {
        int length = cArray.length;
        char[] chars = cArray;
        int seed = n;
        int index = 0;
        do {
            int mask;
            // Interning means equal decoded constants share one String instance.
            if (length <= index) {
                return new String(cArray).intern();
            }
            int position = index;
            char[] target = chars;
            int salt = seed;
            char c = target[position];
            // The mask repeats every 7 chars, and each char is XORed with seed XOR mask; for
            // example, at index 8 we get 8 % 7 = 1, so the mask is 36, and with seed 51 the char
            // is XORed with 51 ^ 36 = 23.
            switch (index % 7) {
                case 6: {
                    mask = 105;
                    break;
                }
                case 1: {
                    mask = 36;
                    break;
                }
                case 2: {
                    mask = 58;
                    break;
                }
                case 3: {
                    mask = 26;
                    break;
                }
                case 4: {
                    mask = 124;
                    break;
                }
                case 5: {
                    mask = 48;
                    break;
                }
                default: {
                    mask = 30;
                }
            }
            // Decoding works in place because target and chars alias cArray, which is why cArray
            // itself becomes the returned String.
            target[position] = (char)(c ^ (salt ^ mask));
            ++index;
        } while (true);
    }
}
