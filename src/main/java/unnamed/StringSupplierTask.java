/*
 * Reports an item stack's damage value as a string, both directly and as the result of
 * Callable.call. A name constant is decoded once at class load from a packed literal, using a
 * per-character XOR scheme of the class's own.
 */
package unnamed;

import java.util.concurrent.Callable;

class StringSupplierTask implements Callable {
    private final ItemStack source;
    /**
     * This is decoded once during class initialization, and the result is interned, so it shares
     * one instance with any equal string.
     */
    private static final String NAME = decode(126, toChars(""));
    final RenderItemEntity owner;

    StringSupplierTask(RenderItemEntity owner, ItemStack source) {
        this.owner = owner;
        this.source = source;
    }

    public String computeString() {
        // Damage is read on each call rather than at construction, so later damage changes appear
        // in the result.
        return String.valueOf(this.source.getItemDamage());
    }

    public Object call() throws Exception {
        return this.computeString();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Inputs shorter than two chars get an extra XOR on their first char before decode runs.
        if (chars.length < 2) {
            chars[0] ^= 0x14;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 61;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 112;
                    break;
                case 4:
                    mask = 32;
                    break;
                case 5:
                    mask = 49;
                    break;
                default:
                    mask = 20;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
