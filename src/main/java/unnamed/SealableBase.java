/*
 * Keeps one static sealed flag shared by every subclass, which class initialization sets to true
 * and which callers change through setSealed and read through isSealed or its inverse isOpen. A
 * private XOR decoder, called only from the static block, produces the key field.
 */
package unnamed;

public abstract class SealableBase implements IndexedDeserializer {

    private static final String key;

    /**
     * Being static, this single flag applies to all instances and subclasses at once.
     */
    private static boolean sealed;

    static {
        setSealed(true);
        key = decodeString(42, decodeChars(""));
    }

    public static void setSealed(boolean s) {
        sealed = s;
    }

    public static boolean isSealed() {
        return sealed;
    }

    public static boolean isOpen() {
        // Always the negation of isSealed, so it follows any later setSealed call.
        return isSealed() ? false : true;
    }

    // Single-character parts get an extra XOR before the main decoding pass.
    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xd;
        }
        return chars;
    }

    // XORs every character with the key and a mask that cycles over seven values.
    private static String decodeString(int primeKey, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every seven characters: index 9 takes mask 67, since 9 % 7 = 2.
            switch (i % 7) {
                case 0:
                    mask = 21;
                    break;
                case 1:
                    mask = 119;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 77;
                    break;
                case 4:
                    mask = 124;
                    break;
                case 5:
                    mask = 69;
                    break;
                default:
                    mask = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (primeKey ^ mask));
        }
        // Interning returns the pooled instance, so equal decoded strings share one reference.
        return new String(chars).intern();
    }
}
