/*
 * Seeds CLUSTER_BLOCK in an air cell directly under CEILING_BLOCK, then grows it through nearby
 * stone. generate places the seed and makes 1500 random tries below and around it. A
 * stone-material cell is converted only when exactly one of its six neighbours is already a
 * cluster block. Each placement counts for later tries, so growth follows thin branching paths
 * from the seed.
 */
package unnamed;

import java.util.Random;

public class SpreadFeature2 extends FeatureGenerator2
{
	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		getCachedArray();
		boolean isAir = world.isAir(x, y, z);

		if (!isAir)
		{
			return false;
		}

		Block above = world.getBlockState(x, y + 1, z);
		Block ceiling = Blocks.CEILING_BLOCK;

		if (above != ceiling)
		{
			return false;
		}

		// Placing the seed before the loop matters: the neighbour test needs at least one existing
		// cluster block to match.
		Block clusterBlock = Blocks.CLUSTER_BLOCK;
		world.setBlockState(x, y, z, clusterBlock, 0, 2);

		for (int attempt = 0; attempt < 1500; ++attempt)
		{
			// Horizontal offsets come from two nextInt(8) draws subtracted, giving -7..7 weighted
			// toward 0 (e.g. 1 - 6 gives -5); py goes 0..11 blocks down only.
			int px = x + random.nextInt(8) - random.nextInt(8);
			int py = y - random.nextInt(12);
			int pz = z + random.nextInt(8) - random.nextInt(8);
			Block target = world.getBlockState(px, py, pz);
			Material material = target.getMaterial();

			if (material == Material.MATERIAL_STONE)
			{
				int neighbours = 0;

				for (int side = 0; side < 6; ++side)
				{
					Block neighbour = null;

					if (side == 0)
					{
						neighbour = world.getBlockState(px - 1, py, pz);
					}

					if (side == 1)
					{
						neighbour = world.getBlockState(px + 1, py, pz);
					}

					if (side == 2)
					{
						neighbour = world.getBlockState(px, py - 1, pz);
					}

					if (side == 3)
					{
						neighbour = world.getBlockState(px, py + 1, pz);
					}

					if (side == 4)
					{
						neighbour = world.getBlockState(px, py, pz - 1);
					}

					if (side == 5)
					{
						neighbour = world.getBlockState(px, py, pz + 1);
					}

					if (neighbour == clusterBlock)
					{
						++neighbours;
					}
				}

				// Cells with two or more cluster neighbours stay stone, so paths do not thicken or
				// merge into blocks.
				if (neighbours == 1)
				{
					world.setBlockState(px, py, pz, clusterBlock, 0, 2);
				}
			}
		}

		return true;
	}

	private static final String encodedKey = decodeText(59, toXorChars(""));

	private static char[] toXorChars(String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x73;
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
					plain[i] ^= key ^ 0x1a;
					break;
				case 1:
					plain[i] ^= key ^ 0x76;
					break;
				case 2:
					plain[i] ^= key ^ 0x04;
					break;
				case 3:
					plain[i] ^= key ^ 0x06;
					break;
				case 4:
					plain[i] ^= key ^ 0x0c;
					break;
				case 5:
					plain[i] ^= key ^ 0x40;
					break;
				default:
					plain[i] ^= key ^ 0x73;
					break;
			}
		}
		return new String(plain).intern();
	}
}
