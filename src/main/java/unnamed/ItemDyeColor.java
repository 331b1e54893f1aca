/*
 * Hidden, undamageable block item that maps its damage value through
 * ColoredBlock.getInvertedColor. The mapped value picks the block's side-2 icon and the
 * ItemDye.displayNames entry appended to the unlocalized name, while the raw damage value is
 * returned as the render colour.
 */
package unnamed;

public class ItemDyeColor extends BlockItem
{
	public ItemDyeColor(Block block)
	{
		super(block);
        this.setMaxDamage(0);
        this.setHidden(true);
	}

    @Override
    public PointAccess getIcon(int i)
    {
        return this.block.getItemIcon(2, ColoredBlock.getInvertedColor(i));
    }

    @Override
    public int getRenderColor(int meta)
    {
        return meta;
    }

    @Override
    public String getStackUnlocalizedName(ItemStack stack)
    {
        return super.getFullUnlocalizedName() + "" + ItemDye.displayNames[ColoredBlock.getInvertedColor(stack.getItemDamage())];
    }
    private static final String TAG = ItemDyeColor.decodeString(79, ItemDyeColor.decodeKey(""));

    // Flips the first character of a one-character key.
    private static char[] decodeKey(String k) { char[] c = k.toCharArray(); if (c.length < 2) {c[0] ^= (char)6;}; return c; }

    // XORs each character with the seed and a seven-entry key table.
    private static String decodeString(int k, char[] v){for(int i=0,l=v.length;i<l;i++){v[i] = (char)(v[i] ^ (k ^ (new int[]{84, 12, 92, 12, 33, 4, 6})[i % 7]));} return new String(v).intern();}
}
