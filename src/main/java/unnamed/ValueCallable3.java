/*
 * Wraps a PlayerData so that calling it yields that source's seed as a decimal string. The value
 * is read on each call rather than when the wrapper is built. A static initializer decodes one
 * string at class load through decodeChars and decodeString.
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueCallable3 implements Callable
{
    private static final String key;
    final PlayerData source;

    static {
        key = ValueCallable3.decodeString(20, ValueCallable3.decodeChars(""));
        final String value = ValueCallable3.key;
    }

    ValueCallable3(final PlayerData source) {
        this.source = source;
    }

    public String getValueString() {
        // String.valueOf gives the seed's decimal text, for example a seed of -42 becomes "-42".
        return String.valueOf(this.source.getSeed());
    }

    @Override
    public Object call() throws Exception {
        return this.getValueString();
    }

    /**
     * A single-character string has its character XORed with 0x5d. Longer strings are returned as
     * their plain characters.
     */
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x5d;
        }
        return charArray;
    }

    /**
     * Each char is XORed in place with seed ^ k, k coming from a seven-entry table by index mod 7,
     * and the result is interned.
     */
    private static String decodeString(final int seed, final char[] chars) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 29;
                    break;
                }
                case 1: {
                    key = 73;
                    break;
                }
                case 2: {
                    key = 44;
                    break;
                }
                case 3: {
                    key = 12;
                    break;
                }
                case 4: {
                    key = 15;
                    break;
                }
                case 5: {
                    key = 75;
                    break;
                }
                default: {
                    key = 93;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
