/*
 * Wraps an ItemStack as a Callable that returns the stack's item damage as a decimal string, so
 * damage 12 gives "12". call() delegates to getValueString. The RenderItemEntity passed to the
 * constructor is stored in owner alongside the stack.
 */
package unnamed;

import java.util.concurrent.Callable;

class ValueStringCallable implements Callable {

    public String getValueString() {
        // The damage is read each time this runs, not at construction, so later changes to the
        // stack show in the result.
        return String.valueOf(source.getItemDamage());
    }

    @Override
    public Object call() throws Exception {
        return getValueString();
    }

    private final ItemStack source;
    /**
     * Package-visible and final, so the link to the renderer is fixed once the object is built.
     */
    final RenderItemEntity owner;
    private static final String label;

    ValueStringCallable(RenderItemEntity renderitementity, ItemStack itemstack) {
        owner = renderitementity;
        source = itemstack;
    }

    private static char[] toXorChars(String string) {
        char[] value = string.toCharArray();
        if (value.length < 2)
            value[0] ^= 86;
        return value;
    }

    // Decodes an obfuscated string constant with a rotating 7-entry XOR key.
    private static String decryptString(int n, char[] value) {
        // Each char is XORed with the entry for its position mod 7 and then with n.
        for (int i = 0; i < value.length; ++i)
            value[i] ^= (i % 7 == 0 ? 0x13 : (
                        i % 7 == 1 ? 0x77 : (
                        i % 7 == 2 ? 0x15 : (
                        i % 7 == 3 ? 0x3d : (
                        i % 7 == 4 ? 0x41 : (
                        i % 7 == 5 ? 0x1a : 86))))))
                        ^ n;
        return new String(value).intern();
    }

    static {
        // Computed once, when the class loads.
        label = decryptString(72, toXorChars(""));
    }
}
