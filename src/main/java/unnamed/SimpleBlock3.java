/*
 * Defines a plain block on the gravel material that appears in the protection creative tab and
 * reports the same drop type for every metadata value; its static initializer runs the two private
 * character-masking helpers once at class load to fill a constant.
 */
package unnamed;

public class SimpleBlock3
extends Block {
    private static final String lookupKeyB;

    public SimpleBlock3() {
        super(Material.MATERIAL_GRAVEL);
        this.setCreativeTab(CreativeTabs.protection);
    }

    /**
     * The meta argument is ignored, so every metadata value maps to one drop type.
     */
    @Override
    public DropType getBlockType(int meta) {
        return DropType.defaultType;
    }

    /**
     * Arrays of two or more characters come back unchanged; otherwise the first character is XORed
     * with 25.
     */
    private static char[] toXoredChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length >= 2) return chars;
        chars[0] = (char)(chars[0] ^ 25);
        return chars;
    }

    /**
     * Works in place: each character is XORed with the key combined with a mask picked by index
     * modulo 7, so the masks repeat every seven characters (index 8 takes the case 1 mask). The
     * result is interned.
     */
    private static String decryptString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 87;
                    break;
                case 4:
                    mask = 34;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 25;
                    break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }

    static {
        lookupKeyB = SimpleBlock3.decryptString(121, SimpleBlock3.toXoredChars(""));
        String string = lookupKeyB;
    }
}
