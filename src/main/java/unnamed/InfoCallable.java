/*
 * Wraps an ItemStack so that its display name can be produced later through the Callable
 * interface. call() delegates to getSourceName(), which asks the stack for its display name when
 * called, not when constructed. The PlayerInventory passed in is kept in a package-visible field
 * next to the stack.
 */
package unnamed;

import java.util.concurrent.Callable;

class InfoCallable implements Callable
{
    private static final String label = decrypt(96, toChars(""));
    final PlayerInventory owner;
    /**
     * Must be non-null by the time call() runs, because getSourceName dereferences it.
     */
    private final ItemStack source;
    
    InfoCallable(final PlayerInventory owner, final ItemStack source) {
        this.owner = owner;
        this.source = source;
    }
    
    public String getSourceName() {
        return this.source.getDisplayName();
    }
    
    @Override
    public Object call() throws Exception {
        return this.getSourceName();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 1;
        }
        return chars;
    }

    // XORs each character with the key and a repeating seven-value mask.
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 86;
                    break;
                case 3:
                    mask = 45;
                    break;
                case 4:
                    mask = 75;
                    break;
                case 5:
                    mask = 58;
                    break;
                default:
                    mask = 1;
                    break;
            }
            // Each character is XORed with key XOR the mask for its position, and the mask cycle
            // repeats every seven characters.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
