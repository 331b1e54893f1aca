/*
 * Block item whose color and icon come from its source block for the stack's damage value, with an
 * optional name suffix per damage value set through setVariantNames. The damage value serves as
 * the metadata handed to the block.
 */
package unnamed;

public class MultiTextureItem extends BlockItem
{
    /**
     * Block that supplies the color and icon for each damage value.
     */
    private final Block source;
    private String[] variantNames;
    private static final String name;
    
    public MultiTextureItem(final Block source, final boolean noMeta) {
        super(source);
        this.source = source;
        // noMeta sets max damage to 0 and hides the item.
        if (noMeta) {
            this.setMaxDamage(0);
            this.setHidden(true);
        }
    }
    
    @Override
    public int getColor(final ItemStack itemStack2, final int pass) {
        // The color comes from the source block for the stack's damage value, whatever the pass.
        return this.source.getColorForMeta(itemStack2.getItemDamage());
    }
    
    @Override
    public PointAccess getIcon(final int meta) {
        // Asks the source block for side 0 with the given metadata.
        return this.source.getIcon(0, meta);
    }
    
    @Override
    public int getRenderColor(final int meta) {
        return meta;
    }
    
    /**
     * Returns this so the call can be chained after construction; the array is stored as given,
     * and null turns the suffix off.
     */
    public MultiTextureItem setVariantNames(final String[] variantNames) {
        this.variantNames = variantNames;
        return this;
    }
    
    @Override
    public String getStackUnlocalizedName(final ItemStack itemStack2) {
        if (this.variantNames == null) {
            return super.getStackUnlocalizedName(itemStack2);
        }
        final int itemDamage = itemStack2.getItemDamage();
        // The suffix applies only for damage within the array: with three names, damage 1 yields
        // the base name plus names[1], while damage 5 or -1 yields the plain base name.
        return (itemDamage >= 0 && itemDamage < this.variantNames.length) ? (String.valueOf(super.getStackUnlocalizedName(itemStack2)) + "" + this.variantNames[itemDamage]) : super.getStackUnlocalizedName(itemStack2);
    }
    
    static {
        name = decodeString(73, toChars(""));
        final String value = name;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x19;
        }
        return chars;
    }
    
    private static String decodeString(final int key, final char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 110;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 54;
                    break;
                case 4:
                    mask = 51;
                    break;
                case 5:
                    mask = 80;
                    break;
                default:
                    mask = 25;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
