package unnamed;

public class ConfiguredItem extends Block
{
    private static final String label = decodeString(100, toCharArrayX(""));
    
    static {
        final String value = label;
    }
    
    protected ConfiguredItem() {
        super(Material.MATERIAL_CLAY);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }
    
    private static char[] toCharArrayX(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x63;
        }
        return charArray;
    }
    
    // XORs every character with the key and a mask chosen by its position
    private static String decodeString(final int n, final char[] array) {
        for (int index = 0; index < array.length; index++) {
            final char c = array[index];
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 107;
                    break;
                case 1:
                    mask = 18;
                    break;
                case 2:
                    mask = 88;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 100;
                    break;
                default:
                    mask = 99;
                    break;
            }
            array[index] = (char)(c ^ (n ^ mask));
        }
        return new String(array).intern();
    }
}
