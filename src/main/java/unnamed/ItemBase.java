/*
 * An Item2 subclass that reports having a container item, returns null from createTileEntity and
 * keeps three static string arrays behind getters, of which only flags can be set; a constant is
 * built at class load by passing input through the two private decoding helpers.
 */
package unnamed;

public class ItemBase extends Item2 {
    private static final String tag = decodeString(127, decodeChars(""));

    /* Shared arrays that render classes test before a branch; they are empty (null) until set. */
    private static String[] strings;
    private static String[] names;
    private static String[] flags;

    public ItemBase() {
    }

    public static String[] getStrings() {
        return strings;
    }

    public static String[] getNames() {
        return names;
    }

    public static String[] getFlags() {
        return flags;
    }

    /**
     * Stores the caller's array reference as is, so later edits to that array show through
     * getFlags.
     */
    public static void setFlags(String[] value) {
        flags = value;
    }

    @Override
    public boolean hasContainerItem() {
        return true;
    }

    public Packet2 createTileEntity(ItemStack itemstack, World2 world, AbstractPlayer entityplayer) {
        return null;
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // Only inputs shorter than two chars have their first char XORed with 0x32; longer
            // inputs come back unchanged.
            chars[0] ^= 0x32;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 24;
                    break;
                case 4:
                    mask = 97;
                    break;
                case 5:
                    mask = 73;
                    break;
                default:
                    mask = 50;
                    break;
            }
            // Each char is XORed with key ^ mask, and the mask cycles with i % 7; with key 127 at
            // i = 1 that is 127 ^ 125 = 2.
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
