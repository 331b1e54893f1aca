/*
 * Callable that reports, as a String boxed as Object, whether the given ItemStack's canRepair
 * returns true. call simply delegates to getValue, so every call re-reads the stack rather than
 * caching. The RenderItemEntity is kept only as owner, and the label is decoded once at class
 * init.
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueCallable implements Callable {
    final RenderItemEntity owner;
    private final ItemStack source;
    private static final String label;

    static {
        // Decoded with seed 109 at class init, before any instance exists.
        label = ValueCallable.decodeString(109, ValueCallable.xorChars(""));
    }

    ValueCallable(RenderItemEntity itemRenderer, ItemStack itemStack2) {
        this.owner = itemRenderer;
        this.source = itemStack2;
    }

    /**
     * String.valueOf on a boolean yields exactly "true" or "false".
     */
    public String getValue() {
        return String.valueOf(this.source.canRepair());
    }

    @Override
    public Object call() throws Exception {
        return this.getValue();
    }

    /**
     * A one-char input gets its first char XORed with the fixed mask, and longer input is returned
     * as is.
     */
    private static char[] xorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            char c = cArray[n];
            char mask = 'd';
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
            if (length <= index) {
                return new String(cArray).intern();
            }
            int position = index;
            char[] target = chars;
            int salt = seed;
            char c = target[position];
            // Indices that are 0 and 1 mod 7 share mask 14. Worked case: at index 5 the mask is
            // 118, and with seed 109 each char there is XORed with 109 ^ 118 = 27.
            switch (index % 7) {
                case 6: {
                    mask = 100;
                    break;
                }
                case 1: {
                    mask = 14;
                    break;
                }
                case 2: {
                    mask = 31;
                    break;
                }
                case 3: {
                    mask = 38;
                    break;
                }
                case 4: {
                    mask = 43;
                    break;
                }
                case 5: {
                    mask = 118;
                    break;
                }
                default: {
                    mask = 14;
                }
            }
            // This is an in-place write through the alias of cArray, so the String built on exit
            // reflects every decoded position.
            target[position] = (char)(c ^ (salt ^ mask));
            ++index;
        } while (true);
    }
}
