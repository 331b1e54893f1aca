/*
 * Builds a round pillar of PILLAR_BLOCK on soil and tops it with a cap block and an entity.
 * generate needs an air origin with the soil block under it, then picks a height of 6..37 and a
 * radius of 1..4. It aborts unless every cell of the disk footprint one level down is soil. Only
 * after that does it fill the disk layer by layer, so a rejected spot leaves the world untouched.
 * The soil block comes from the constructor.
 */
package unnamed;

import java.util.Random;

public class LeafyTreeFeature extends FeatureGenerator2
{

	private Block soilBlock;

	public LeafyTreeFeature(Block soilBlock)
	{
		this.soilBlock = soilBlock;
	}

	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		int[] cached = getCachedArray();
		boolean isAir = world.isAir(x, y, z);

		if (!isAir)
		{
			return false;
		}

		Block below = world.getBlockState(x, y - 1, z);

		if (below != soilBlock)
		{
			return false;
		}

		int height = random.nextInt(32) + 6;
		int radius = random.nextInt(4) + 1;

		for (int px = x - radius; px <= x + radius; ++px)
		{
			for (int pz = z - radius; pz <= z + radius; ++pz)
			{
				int dx = px - x;
				int dz = pz - z;

				// Disk test with a slack of 1: for radius 2 the limit is 5, so offset (1,2) at 5
				// is inside and (2,2) at 8 is outside.
				if (dx * dx + dz * dz <= radius * radius + 1)
				{
					Block ground = world.getBlockState(px, y - 1, pz);

					if (ground != soilBlock)
					{
						return false;
					}
				}
			}
		}

		// With a cached table present the first layer is placed without the bound check.
		for (int py = y; (cached != null && py == y) || py < y + height && py < 256; ++py)
		{
			for (int px = x - radius; px <= x + radius; ++px)
			{
				for (int pz = z - radius; pz <= z + radius; ++pz)
				{
					int dx = px - x;
					int dz = pz - z;

					if (dx * dx + dz * dz <= radius * radius + 1)
					{
						Block pillar = Blocks.PILLAR_BLOCK;
						world.setBlockState(px, py, pz, pillar, 0, 2);
					}
				}
			}
		}

		// The entity and the cap sit at y + height, one above the last pillar layer, and are
		// placed even when the 256 limit stopped the pillar early.
		EntityPlacement entity = new EntityPlacement(world);
		// The entity is centred on the block, with a random yaw between 0 and 360 degrees and zero
		// pitch.
		entity.setPositionAndRotation(x + 0.5F, y + height, z + 0.5F, random.nextFloat() * 360.0F, 0.0F);
		world.addEntity(entity);
		Block cap = Blocks.PILLAR_CAP;
		world.setBlockState(x, y + height, z, cap, 0, 2);
		return true;
	}

	private static final String encodedKey = decodeText(10, toXorChars(""));

	private static char[] toXorChars(String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0xe;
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
					plain[i] ^= key ^ 0x3f;
					break;
				case 1:
					plain[i] ^= key ^ 0x7c;
					break;
				case 2:
					plain[i] ^= key ^ 0x5f;
					break;
				case 3:
					plain[i] ^= key ^ 0x6c;
					break;
				case 4:
					plain[i] ^= key ^ 0x10;
					break;
				case 5:
					plain[i] ^= key ^ 0x1c;
					break;
				default:
					plain[i] ^= key ^ 0xe;
					break;
			}
		}
		return new String(plain).intern();
	}
}
