/*
 * Lays a flat patch of packed ice on snowy ground. generate first lowers y through air, stopping
 * at the first non-air block or at y 2, and returns false unless that block is snow. It then picks
 * a disc size and swaps dirt, snow and ice for packed ice in a three-block-thick layer centred on
 * that height. The cached array from FeatureGenerator2 only changes whether each loop tests its
 * bound before its first pass.
 */
package unnamed;

import java.util.Random;

public class DiskFeature extends FeatureGenerator2
{
	private Block topBlock;
	private int radius;
	private static final String lookupName = decode(126, prepare(""));

	static
	{
		String value = lookupName;
	}

	public DiskFeature(int radius)
	{
		this.topBlock = Blocks.packedIce;
		this.radius = radius;
	}

	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		int[] flags = getCachedArray();
		boolean check = flags == null;

		while (true)
		{
			if (check)
			{
				// descend through air until a solid block is found
				if (world.isAirBlock(x, y, z) && y > 2)
				{
					check = false;
					continue;
				}

				if (world.getBlock(x, y, z) != Blocks.snow)
				{
					return false;
				}

				// Random.nextInt needs radius-2 to be positive, so radius must exceed 2. size then
				// ranges from 2 to radius-1; for example, radius 6 gives 2 to 5.
				int size = random.nextInt(radius - 2) + 2;
				int depth = 1;
				int blockX = x - size;
				boolean xCheck = flags == null;

				while (true)
				{
					if (xCheck)
					{
						if (blockX > x + size)
						{
							return true;
						}

						xCheck = false;
						continue;
					}

					int blockZ = z - size;
					boolean zCheck = flags == null;

					while (true)
					{
						if (zCheck)
						{
							if (blockZ > z + size)
							{
								++blockX;
								xCheck = true;
								break;
							}

							zCheck = false;
							continue;
						}

						int dx = blockX - x;
						int dz = blockZ - z;

						// A column is kept when its squared distance is at most size squared: with
						// size 3, offset (2,2) at 8 is inside, while (3,1) at 10 is not.
						if (dx * dx + dz * dz <= size * size)
						{
							// depth 1 covers y-1, y and y+1 in each column.
							int blockY = y - depth;
							boolean yCheck = flags == null;

							while (true)
							{
								if (yCheck)
								{
									if (blockY > y + depth)
									{
										break;
									}

									yCheck = false;
								}
								else
								{
									Block block = world.getBlock(blockX, blockY, blockZ);

									if (block == Blocks.dirt || block == Blocks.snow || block == Blocks.ice)
									{
										world.setBlock(blockX, blockY, blockZ, topBlock, 0, 2);
									}

									++blockY;
									yCheck = true;
								}
							}
						}

						++blockZ;
						zCheck = true;
					}
				}
			}

			// This is reached only after the air test passes, so y drops one block per pass of the
			// outer loop.
			--y;
			check = true;
		}
	}

	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 8;
		}

		return chars;
	}

	// XOR-decodes the characters in place with the key and a rotating mask
	private static String decode(int key, char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int mask;

			switch (i % 7)
			{
				case 0:
					mask = 48;
					break;
				case 1:
					mask = 59;
					break;
				case 2:
					mask = 30;
					break;
				case 3:
					mask = 95;
					break;
				case 4:
					mask = 4;
					break;
				case 5:
					mask = 2;
					break;
				default:
					mask = 8;
					break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
