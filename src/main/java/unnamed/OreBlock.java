/*
 * An ore block that drops glowstone dust, with a base count of 2 to 4 raised by fortune and capped
 * at 4.
 */
package unnamed;

import java.util.Random;

public class OreBlock extends Block {
	public OreBlock(Material material) {
		super(material);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public int quantityDroppedWithBonus(int fortune, Random random) {
		// Adds a random 0..fortune to the base count and clamps to 1..4; base 3 with fortune 2
		// rolling 2 gives 5, clamped to 4.
		final int SEED = MathHelper2.clampInt(
				this.quantityDropped(random) + random.nextInt(fortune + 1), 1, 4);
		return SEED;
	}

	@Override
	public int quantityDropped(Random random) {
		final int SEED = 2 + random.nextInt(3);
		return SEED;
	}

	@Override
	public Item2 getItemDrop(int meta, Random random, int fortune) {
		return Items.glowstoneDust;
	}

	@Override
	public DropType getDropType(int meta) {
		return DropType.SEED;
	}

	private static char[] toXorChars(String string) {
		final char[] cArray = string.toCharArray();
		if (cArray.length < 2) {
			int n = 0;
			cArray[n] ^= 0x5A;
		}
		return cArray;
	}

	private final static String key = decodeString(91, toXorChars(""));

	static {
		String string = key;
	}

	private static String decodeString(int v, char[] array) {
		// Each character is XORed with v XOR a mask chosen by its index mod 7, and the result is
		// interned.
		for (int k = array.length, i = v, j = 0; k > j; j++) {
			char ch = array[j], k2 = 0;
			switch (j % 7) {
			case 0:
				k2 = 113;
				break;
			case 1:
				k2 = 26;
				break;
			case 2:
				k2 = 126;
				break;
			case 3:
				k2 = 97;
				break;
			case 4:
				k2 = 50;
				break;
			case 5:
				k2 = 5;
				break;
			default:
				k2 = 90;
				break;
			}
			array[j] = (char) (ch ^ (i ^ k2));
		}
		String str = new String(array);
		return str.intern();
	}
}
