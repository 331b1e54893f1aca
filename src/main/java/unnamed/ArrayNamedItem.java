/*
 * Block item that names and draws stacks by their damage value. The damage value picks an entry of
 * the given name array for the unlocalized name and a side-2 icon from the second block, and it is
 * returned unchanged as the render colour. Stacks never take damage and the item is hidden.
 */
package unnamed;

public class ArrayNamedItem extends BlockItem
{
	protected final Block blockState;
	protected final String[] names;

	public ArrayNamedItem(Block block, Block blockState, String[] names)
	{
		super(block);
		this.blockState = blockState;
		this.names = names;
		this.setMaxDamage(0);
		this.setHidden(true);
	}

	@Override
	public PointAccess getIcon(int i)
	{
		return this.blockState.getSideIcon(2, i);
	}

	@Override
	public int getRenderColor(int meta)
	{
		return meta;
	}

	@Override
	public String getStackUnlocalizedName(ItemStack stack)
	{
		int meta = stack.getItemDamage();

		// Out-of-range damage falls back to the first name, so damage 7 with four names gives
		// names[0]. The array must hold at least one entry, or names[0] throws.
		if (meta < 0 || meta >= this.names.length)
		{
			meta = 0;
		}

		return super.getFullUnlocalizedName() + "" + this.names[meta];
	}
    private static final String TAG = ArrayNamedItem.decodeString(117, ArrayNamedItem.decodeKey(""));

    // Flips the first character of a one-character key.
    private static char[] decodeKey(String k) { char[] c = k.toCharArray(); if (c.length < 2) {c[0] ^= (char)39;}; return c; }

    // XORs each character with the seed and a seven-entry key table.
    private static String decodeString(int k, char[] v){for(int i=0,l=v.length;i<l;i++){v[i] = (char)(v[i] ^ (k ^ (new int[]{105, 65, 99, 68, 71, 66, 39})[i % 7]));} return new String(v).intern();}
}
