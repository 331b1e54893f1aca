/*
 * An item whose stacks always report themselves as enchanted. It has no other behaviour of its own
 * beyond the string-decoding helpers run at class load.
 */
package unnamed;

public class ItemUsableAlways extends Item2 {
    private static final String cachedString = decodeString(47, decodeChars(""));

    static {
        String string = cachedString;
    }

    @Override
    public boolean isEnchanted(final ItemStack itemStack) {
        // Every stack returns true here, whatever its contents or tags.
        return true;
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 79;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with key XOR a table value chosen by index % 7, and the rebuilt
     * string is interned.
     */
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int mask = key;
        int index = 0;
        char[] current;
        int currentMask;
        while (length > index) {
            final char[] target = buffer;
            final int maskValue = mask;
            final int position = index;
            target[position] ^= (char)(maskValue ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 79 : 116) : 9) : 20) : 2) : 91) : 55));
            current = buffer;
            currentMask = mask;
            ++index;
            mask = currentMask;
            length = current.length;
        }
        current = buffer;
        currentMask = mask;
        return new String(current).intern();
    }
}
