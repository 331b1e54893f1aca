/*
 * Scatters short vertical columns of COLUMN_BLOCK on air cells next to glass. generate makes 20
 * tries around the origin, all at the origin's height. A try goes ahead only if its cell is air
 * and one of the four horizontal neighbours one level below has glass material. It then stacks the
 * column upward, checking each cell with the block's own canPlaceAt.
 */
package unnamed;

import java.util.Random;

public class ColumnFeature2 extends FeatureGenerator2
{
	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		getCachedArray();

		for (int attempt = 0; attempt < 20; ++attempt)
		{
			// Offsets are the difference of two nextInt(4) draws, so each lies in -3..3; the
			// height py stays at y for every try.
			int px = x + random.nextInt(4) - random.nextInt(4);
			int py = y;
			int pz = z + random.nextInt(4) - random.nextInt(4);
			boolean isAir = world.isAir(px, y, pz);

			if (isAir)
			{
				// The checks stop at the first glass neighbour found, and diagonal cells are never
				// looked at.
				Block neighbour = world.getBlockState(px - 1, py - 1, pz);
				Material material = neighbour.getMaterial();
				boolean nextToGlass = material == Material.MATERIAL_GLASS;

				if (!nextToGlass)
				{
					neighbour = world.getBlockState(px + 1, py - 1, pz);
					material = neighbour.getMaterial();
					nextToGlass = material == Material.MATERIAL_GLASS;
				}

				if (!nextToGlass)
				{
					neighbour = world.getBlockState(px, py - 1, pz - 1);
					material = neighbour.getMaterial();
					nextToGlass = material == Material.MATERIAL_GLASS;
				}

				if (!nextToGlass)
				{
					neighbour = world.getBlockState(px, py - 1, pz + 1);
					material = neighbour.getMaterial();
					nextToGlass = material == Material.MATERIAL_GLASS;
				}

				if (nextToGlass)
				{
					// Height is 2 plus a draw below a random bound of 1 to 3, so 2..4 and biased
					// low: bound 1 always gives 2, while bound 3 gives 2, 3 or 4.
					int columnHeight = 2 + random.nextInt(random.nextInt(3) + 1);

					for (int dy = 0; dy < columnHeight; ++dy)
					{
						// A cell that fails canPlaceAt is skipped, but higher cells of the same
						// column are still tried.
						boolean canPlace = Blocks.COLUMN_BLOCK.canPlaceAt(world, px, py + dy, pz);

						if (canPlace)
						{
							Block column = Blocks.COLUMN_BLOCK;
							world.setBlockState(px, py + dy, pz, column, 0, 2);
						}
					}
				}
			}
		}

		return true;
	}

	private static final String encodedKey = decodeText(91, toXorChars(""));

	private static char[] toXorChars(String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x3b;
		}
		return chars;
	}

	// XOR-decodes an embedded string with a key that cycles every seven characters.
	private static String decodeText(int key, final char[] chars)
	{
		char[] plain = chars;
		for (int i = 0, len = plain.length; i < len; i++)
		{
			switch (i % 7)
			{
				case 0:
					plain[i] ^= key ^ 0x58;
					break;
				case 1:
					plain[i] ^= key ^ 0x3c;
					break;
				case 2:
					plain[i] ^= key ^ 0x2f;
					break;
				case 3:
					plain[i] ^= key ^ 0x71;
					break;
				case 4:
					plain[i] ^= key ^ 0x74;
					break;
				case 5:
					plain[i] ^= key ^ 0x18;
					break;
				default:
					plain[i] ^= key ^ 0x3b;
					break;
			}
		}
		return new String(plain).intern();
	}
}
