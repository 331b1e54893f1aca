/*
 * Describes an inventory entity on AbstractInventoryEntity that reports 27 slots, type 1, and a
 * chest as its default display tile at offset 8. When it is dropped as an item, it adds one chest
 * item to whatever the base class drops. Both constructors pass their arguments straight to the
 * base.
 */
package unnamed;

public class SpecialArrow extends AbstractInventoryEntity {

	public SpecialArrow(World2 world) {
		super(world);
	}

	public SpecialArrow(World2 world, double d1, double d2, double d3) {
		super(world, d1, d2, d3);
	}

	@Override
	public void dropAsItem(Operation damagesource) {
		// Base drops come first, then one chest item is dropped with no vertical offset.
		super.dropAsItem(damagesource);
		entityDropItem(Item2.getItemFromBlock(Blocks.chest), 1, 0.0F);
	}

	@Override
	public int getSize() {
		return 27;
	}

	
	@Override
	public int getMinecartType() {
		return 1;
	}

	@Override
	public Block getDefaultDisplayTile() {
		return Blocks.chest;
	}

	@Override
	public int getDefaultDisplayTileOffset() {
		return 8;
	}

	private static final String itemKey = decode(85, toKeyChars(""));

	static {
		String key = itemKey;
	}

	private static char[] toKeyChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x44;
		return chars;
	}

	// XORs each char with the key and a repeating seven-value mask
	private static String decode(int key, char[] chars) {
		for (int position = 0; position < chars.length; position++) {
			int mask;
			switch (position % 7) {
				case 0:
					mask = 49;
					break;
				case 1:
					mask = 18;
					break;
				case 2:
					mask = 60;
					break;
				case 3:
					mask = 41;
					break;
				case 4:
					mask = 13;
					break;
				case 5:
					mask = 62;
					break;
				default:
					mask = 68;
					break;
			}
			chars[position] = (char) (chars[position] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
