/*
 * Item form of a block backed by BlockRepeater that picks its icon and tint from the variant
 * encoded in the item's metadata, and falls back to ArrayNamedItem otherwise.
 */
package unnamed;

public class ToolVariantItem extends ArrayNamedItem
{
    private static final String name;
    
    public ToolVariantItem(final Block block, final BlockRepeater blockRepeater, final String[] names) {
        super(block, blockRepeater, names);
    }
    
    @Override
    public PointAccess getIcon(final int meta) {
        // Variant 0 takes the first top icon, and any other variant uses getHalfIcon(true, meta).
        // blockState must be a BlockRepeater, or the cast throws ClassCastException.
        return (BlockRepeater.getVariantFromMeta(meta) == 0) ? ((BlockRepeater)this.blockState).iconsTop[0] : ((BlockRepeater)this.blockState).getHalfIcon(true, meta);
    }
    
    @Override
    public int getColor(final ItemStack itemStack2, final int pass) {
        final int direction = BlockRepeater.getVariantFromMeta(itemStack2.getItemDamage());
        // Variants 2 and 3 are tinted with BiomeColors.lookupColor(0.5, 1.0) for every pass; other
        // variants use the inherited color.
        return (direction == 2 || direction == 3) ? BiomeColors.lookupColor(0.5, 1.0) : super.getColor(itemStack2, pass);
    }
    
    static {
        name = decodeString(66, toChars(""));
        final String value = name;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x48;
        }
        return chars;
    }
    
    /**
     * XORs each char with key ^ mask, with the mask cycling over seven values by index % 7, and
     * interns the result; toChars first gives single-character input an extra XOR with 0x48.
     */
    private static String decodeString(final int key, final char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 111;
                    break;
                case 2:
                    mask = 29;
                    break;
                case 3:
                    mask = 99;
                    break;
                case 4:
                    mask = 107;
                    break;
                case 5:
                    mask = 30;
                    break;
                default:
                    mask = 72;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
