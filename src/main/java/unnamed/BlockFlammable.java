/*
 * A wood-material block, built on BlockTyped with a fixed DropType, that reports itself as an
 * opaque cube and returns flammability 15 for every position and metadata.
 */
package unnamed;

public class BlockFlammable extends BlockTyped {

	private static final String registryKey = decode(0x27, toChars(""));

	public BlockFlammable(DropType tile) {
		super(tile);
		// Runs after the BlockTyped constructor has set the protection tab, so this tab replaces
		// it.
		this.setCreativeTab(CreativeTabs.featherFalling);
	}

	@Override
	public boolean isOpaqueCube() {
		return true;
	}

	@Override
	public int getFlammability(WorldAccess world, int x, int y, int z, int metadata) {
		return 15;
	}


	private static char[] toChars(String a) {char[] t = a.toCharArray(); if (t.length < 2) t[0] ^= 0x5F; return t;}
	/**
	 * XORs each char in place with key combined with a mask that repeats every seven positions,
	 * then returns the interned String.
	 */
	private static String decode(int key, char[] chars) {
		int length = chars.length;
		int index = 0;
		while(length > index) {
			int step = index % 7;
			chars[index] = (char) (chars[index] ^ (key ^ (step == 0 ? 0x5F : step == 1 ? 0x73 : step == 2 ? 0x35 : step == 3 ? 0x73 : step == 4 ? 0x23 : step == 5 ? 0x46 : 0x5F)));
			index++;
		}
		return new String(chars).intern();
	}

}
