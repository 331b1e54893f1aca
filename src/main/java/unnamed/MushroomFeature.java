/*
 * Builds a spike of packed ice on snow: a tapering pile of layers stacked upward from a base
 * height, mirrored downward for the wider layers, then a trunk of columns driven down toward y 50.
 * generate first lowers y through air as far as y 2 and returns false unless it lands on snow.
 * Only stone-material, dirt, snow and ice blocks are replaced, plus packed ice in the trunk; any
 * other block stops a trunk column and is left untouched in the layers. The cached array only
 * changes whether loops test their bound first and whether a trunk column stops at its first gap.
 */
package unnamed;

import java.util.Random;

public class MushroomFeature extends FeatureGenerator2
{
	private static final String lookupName = decode(43, prepare(""));

	static
	{
		String value = lookupName;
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

				int top = y + random.nextInt(4);
				// height is 7 to 10, so height/4 is 1 or 2 and width ends up between 1 and 3. A
				// spike wider than 1 has a 1 in 60 chance of its base being raised a further 10 to
				// 39 blocks.
				int height = random.nextInt(4) + 7;
				int width = height / 4 + random.nextInt(2);

				if (width > 1 && random.nextInt(60) == 0)
				{
					top += 10 + random.nextInt(30);
				}

				int layer = 0;
				boolean layerCheck = flags == null;

				while (true)
				{
					if (layerCheck)
					{
						if (layer >= height)
						{
							// The trunk half-width is width-1 capped at 1, so a width-1 spike gets
							// a single column and wider ones a 3x3 block of columns.
							int trunk = width - 1;

							if (trunk < 0)
							{
								trunk = 0;
							}
							else if (trunk > 1)
							{
								trunk = 1;
							}

							int dx = -trunk;
							boolean xCheck = flags == null;

							while (true)
							{
								if (xCheck)
								{
									if (dx > trunk)
									{
										return true;
									}

									xCheck = false;
									continue;
								}

								int dz = -trunk;
								boolean zCheck = flags == null;

								while (true)
								{
									if (zCheck)
									{
										if (dz > trunk)
										{
											++dx;
											xCheck = true;
											break;
										}

										zCheck = false;
										continue;
									}

									int column = top - 1;
									// Edge and centre columns may place 50 blocks before their
									// first gap, while the four diagonal corners start with 0 to 4
									// and so break up sooner.
									int run = 50;

									if (Math.abs(dx) == 1 && Math.abs(dz) == 1)
									{
										run = random.nextInt(5);
									}

									// extend the trunk downwards with occasional gaps
									while (column > 50)
									{
										Block block = world.getBlock(x + dx, column, z + dz);

										if (block.getMaterial() != Material.MATERIAL_STONE && block != Blocks.dirt && block != Blocks.snow && block != Blocks.ice
												&& block != Blocks.packedIce)
										{
											break;
										}

										this.setBlock(world, x + dx, column, z + dz, Blocks.packedIce);
										--column;

										// When the run count is used up, the column skips 1 to 5
										// blocks and starts a new run of 0 to 4; a run of 0 or 1
										// gaps after one block.
										if (--run > 0)
										{
											continue;
										}

										column -= random.nextInt(5) + 1;
										run = random.nextInt(5);

										if (flags != null)
										{
											break;
										}
									}

									++dz;
									zCheck = true;
								}
							}
						}

						layerCheck = false;
						continue;
					}

					// Layers shrink linearly. With height 8 and width 2, layer 0 has size 2 and
					// radius 2, layer 4 has size 1 and radius 1, and layer 7 has size 0.25, still
					// rounded up to radius 1.
					float size = (1.0F - (float) layer / height) * width;
					int radius = MathHelper2.ceilInt(size);
					int dx = -radius;
					boolean xCheck = flags == null;

					while (true)
					{
						if (xCheck)
						{
							if (dx > radius)
							{
								++layer;
								layerCheck = true;
								break;
							}

							xCheck = false;
							continue;
						}

						// Offsets are shortened by 0.25 before the circle test. At layer 0 of that
						// example, (2,0) gives 1.75²+0.25² = 3.125, within 4, while (2,2) gives
						// 6.125 and is left out.
						float fx = MathHelper2.absInt(dx) - 0.25F;
						int dz = -radius;
						boolean zCheck = flags == null;

						while (true)
						{
							if (zCheck)
							{
								if (dz > radius)
								{
									++dx;
									xCheck = true;
									break;
								}

								zCheck = false;
								continue;
							}

							float fz = MathHelper2.absInt(dz) - 0.25F;

							// Cells on the outer ring of the square are placed only three times in
							// four, which roughens the outline. The centre cell always passes,
							// since radius is at least 1.
							if ((dx == 0 && dz == 0 || fx * fx + fz * fz <= size * size)
									&& (dx != -radius && dx != radius && dz != -radius && dz != radius || random.nextFloat() <= 0.75F))
							{
								Block block = world.getBlock(x + dx, top + layer, z + dz);

								if (block.getMaterial() == Material.MATERIAL_STONE || block == Blocks.dirt || block == Blocks.snow || block == Blocks.ice)
								{
									this.setBlock(world, x + dx, top + layer, z + dz, Blocks.packedIce);
								}

								// Layers after the first with radius above 1 are copied the same
								// distance below top, so the lower half mirrors the wide part of
								// the pile; in the example, that is layers 1 to 3.
								if (layer != 0 && radius > 1)
								{
									Block below = world.getBlock(x + dx, top - layer, z + dz);

									if (below.getMaterial() == Material.MATERIAL_STONE || below == Blocks.dirt || below == Blocks.snow || below == Blocks.ice)
									{
										this.setBlock(world, x + dx, top - layer, z + dz, Blocks.packedIce);
									}
								}
							}

							++dz;
							zCheck = true;
						}
					}
				}
			}

			--y;
			check = true;
		}
	}

	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 0x47;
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
					mask = 44;
					break;
				case 1:
					mask = 8;
					break;
				case 2:
					mask = 52;
					break;
				case 3:
					mask = 37;
					break;
				case 4:
					mask = 88;
					break;
				case 5:
					mask = 82;
					break;
				default:
					mask = 71;
					break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
