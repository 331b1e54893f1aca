/*
 * Wraps a block as a hidden item. Its icon comes from a second block, given side 2 and the item's
 * damage, and its render color is whatever value it receives. A string is decoded into
 * cachedString when the class loads.
 */
package unnamed;

public class SourcedBlockItem extends BlockItem
{
	private static final String cachedString = decode(78, mask(""));
	
	private Block lookup;
	
	public SourcedBlockItem(Block item, Block lookup)
	{
		super(item);
		this.lookup = lookup;
		setMaxDamage(0);
		setHidden(true);
	}
	
	@Override
	public PointAccess getIcon(int damage)
	{
		// The damage value is forwarded unchanged, so each damage picks that block's side-2 icon.
		return lookup.getIcon(2, damage);
	}
	
	@Override
	public int getRenderColor(int value)
	{
		// Returns its argument unchanged as the color.
		return value;
	}
	
	private static char[] mask(String part)
	{
		char[] chars = part.toCharArray();
		
		// Single characters get an extra fixed XOR
		if (chars.length < 2)
			chars[0] ^= 0x6e;
		
		return chars;
	}
	
	private static String decode(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int salt;
			
			switch (i % 7)
			{
				case 0:
					salt = 86;
					break;
				case 1:
					salt = 73;
					break;
				case 2:
					salt = 8;
					break;
				case 3:
					salt = 69;
					break;
				case 4:
					salt = 90;
					break;
				case 5:
					salt = 15;
					break;
				default:
					salt = 110;
					break;
			}
			
			chars[i] = (char) (chars[i] ^ (key ^ salt));
		}
		
		return new String(chars).intern();
	}
}
