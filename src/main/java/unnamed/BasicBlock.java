/*
 * Declares a plain building block with gravel material in the building blocks creative tab; apart
 * from its drop type, it adds nothing to the base Block.
 */
package unnamed;

public class BasicBlock extends Block {

    private static final String HIDDEN_TEXT = decode(5, toKeyedChars(""));

    public BasicBlock() {
        super(Material.MATERIAL_GRAVEL);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public DropType getItemForMeta(int meta) {
        // Returns DropType.NORMAL for every meta value, so no meta is treated differently here.
        return DropType.NORMAL;
    }

    // prepares an obfuscated string constant for decoding
    private static char[] toKeyedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x54;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 71;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 67;
                    break;
                default:
                    mask = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
