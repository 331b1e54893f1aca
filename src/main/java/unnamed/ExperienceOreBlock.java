/*
 * A block with a LockableTile entity that gives experience instead of an item when it is broken:
 * it reports no dropped item and a count of zero, then adds an experience drop on top of the
 * normal drop routine.
 */
package unnamed;

import java.util.Random;

public class ExperienceOreBlock extends SlotContainer {
	private static final String decodedTitle = decodeString98(119, xorChars(""));

	protected ExperienceOreBlock() {
		super(Material.MATERIAL_GRAVEL);
	}

	@Override
	public TileEntity resolve(World2 world, int meta) {
		return new LockableTile();
	}

	@Override
	public Item2 getItemDropped(int meta, Random random, int fortune) {
		return null;
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
		super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
		// Each nextInt(15) yields 0 to 14, so the amount ranges from 15 to 43; rolls of 3 and 10
		// give 15 + 3 + 10 = 28.
		dropExperience(world, x, y, z, 15 + world.rand.nextInt(15) + world.rand.nextInt(15));
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	@Override
	public Item2 getPickBlockItem(World2 world, int x, int y, int z) {
		return Item2.getItemById(0);
	}

	/**
	 * Copies the string to a char array; only when the array is shorter than two chars is its
	 * first char XORed with 0x42.
	 */
	private static char[] xorChars(String input) {
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x42;
		}
		return chars;
	}

	/**
	 * Decodes in place: each char is XORed with key ^ mask, where the mask is picked by the index
	 * modulo 7 (indices 6, 13, … take the default), and the resulting string is interned.
	 */
	private static String decodeString98(int key, char[] data) {
		for (int i = 0; i < data.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 12;
					break;
				case 1:
					mask = 66;
					break;
				case 2:
					mask = 91;
					break;
				case 3:
					mask = 114;
					break;
				case 4:
					mask = 48;
					break;
				case 5:
					mask = 55;
					break;
				default:
					mask = 66;
					break;
			}
			data[i] = (char) (data[i] ^ (key ^ mask));
		}
		return new String(data).intern();
	}
}
