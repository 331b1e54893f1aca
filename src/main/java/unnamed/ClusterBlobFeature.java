/*
 * Replaces blocks of one kind with another along a short, randomly oriented line, carving a chain
 * of overlapping spheres. The constructors fix the fill block, the block kind it may replace
 * (stone by default), and a radius that sets both the line's length and how many spheres are
 * carved. generate picks the line's endpoints around the origin, walks radius+1 evenly spaced
 * centres along it, and tests each block in a bounding box against the sphere and the target kind
 * before writing. The cached array from FeatureGenerator2 decides whether each loop tests its
 * bound before its first pass, and it may be replaced at the end.
 */
package unnamed;

import java.util.Random;

public class ClusterBlobFeature extends FeatureGenerator2
{
	/**
	 * Only blocks identical to this one are overwritten; the two-argument constructor sets it to
	 * stone.
	 */
	private Block targetBlock;
	private int radius;
	private Block fillBlock;
	private static final String lookupName = decode(95, prepare(""));

	static
	{
		String value = lookupName;
	}

	public ClusterBlobFeature(Block block, int radius)
	{
		this(block, radius, Blocks.stone);
	}

	public ClusterBlobFeature(Block block, int radius, Block targetBlock)
	{
		this.fillBlock = block;
		this.radius = radius;
		this.targetBlock = targetBlock;
	}

	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		float angle = random.nextFloat() * (float) Math.PI;
		// The endpoints sit on opposite sides of (x+8, z+8), each radius/8 away along the random
		// angle. For radius 16 and angle 0, sin is 0 and cos is 1, so X stays at x+8 while Z runs
		// from z+10 to z+6.
		double startX = x + 8 + MathHelper2.sinFast(angle) * this.radius / 8.0F;
		double endX = x + 8 - MathHelper2.sinFast(angle) * this.radius / 8.0F;
		int[] flags = getCachedArray();
		double startZ = z + 8 + MathHelper2.cosFast(angle) * this.radius / 8.0F;
		double endZ = z + 8 - MathHelper2.cosFast(angle) * this.radius / 8.0F;
		// Each end's Y is drawn independently from y-2 to y, so the line may tilt slightly.
		double startY = y + random.nextInt(3) - 2;
		double endY = y + random.nextInt(3) - 2;
		int step = 0;
		// With no cached array, each loop tests its bound before every pass; with one, the first
		// pass of each loop runs untested.
		boolean check = flags == null;

		while (true)
		{
			if (check)
			{
				// Steps run from 0 to radius inclusive, so radius+1 spheres are carved.
				if (step > this.radius)
				{
					// Before reporting success, the cached array is replaced with a fresh
					// four-slot array whenever Entity.getState() is non-zero.
					if (Entity.getState() != 0)
					{
						FeatureGenerator2.setCachedArray(new int[4]);
					}

					return true;
				}

				check = false;
				continue;
			}

			// centre and size of the ellipsoid at this step along the line
			double centerX = startX + (endX - startX) * step / this.radius;
			double centerY = startY + (endY - startY) * step / this.radius;
			double centerZ = startZ + (endZ - startZ) * step / this.radius;
			// Width and height come from the same expression and the same spread, so each shape is
			// a sphere. The sine term peaks mid-line: radius 16 at step 8 gives sin(pi/2)=1 and a
			// diameter of 2*spread+1, below 3, while the ends get spread+1.
			double spread = random.nextDouble() * this.radius / 16.0;
			double width = (MathHelper2.sinFast(step * (float) Math.PI / this.radius) + 1.0F) * spread + 1.0;
			double height = (MathHelper2.sinFast(step * (float) Math.PI / this.radius) + 1.0F) * spread + 1.0;
			int minX = MathHelper2.floorDoubleInt(centerX - width / 2.0);
			int minY = MathHelper2.floorDoubleInt(centerY - height / 2.0);
			int minZ = MathHelper2.floorDoubleInt(centerZ - width / 2.0);
			int maxX = MathHelper2.floorDoubleInt(centerX + width / 2.0);
			int maxY = MathHelper2.floorDoubleInt(centerY + height / 2.0);
			int maxZ = MathHelper2.floorDoubleInt(centerZ + width / 2.0);
			int blockX = minX;
			boolean xCheck = flags == null;

			while (true)
			{
				if (xCheck)
				{
					if (blockX > maxX)
					{
						++step;
						check = true;
						break;
					}

					xCheck = false;
					continue;
				}

				// Coordinates are divided by the half-diameter, so the sphere test becomes a sum
				// of squares below 1. Testing X alone, then X and Y, skips the inner loops for
				// rows that cannot lie inside.
				double offsetX = (blockX + 0.5 - centerX) / (width / 2.0);

				if (offsetX * offsetX < 1.0)
				{
					int blockY = minY;
					boolean yCheck = flags == null;

					while (true)
					{
						if (yCheck)
						{
							if (blockY > maxY)
							{
								break;
							}

							yCheck = false;
						}
						else
						{
							double offsetY = (blockY + 0.5 - centerY) / (height / 2.0);

							if (offsetX * offsetX + offsetY * offsetY < 1.0)
							{
								int blockZ = minZ;
								boolean zCheck = flags == null;

								while (true)
								{
									if (zCheck)
									{
										if (blockZ > maxZ)
										{
											break;
										}

										zCheck = false;
									}
									else
									{
										double offsetZ = (blockZ + 0.5 - centerZ) / (width / 2.0);

										// Only blocks equal to the target kind are replaced, so
										// the blob leaves every other block as it was.
										if (offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ < 1.0 && world.getBlock(blockX, blockY, blockZ) == this.targetBlock)
										{
											world.setBlock(blockX, blockY, blockZ, this.fillBlock, 0, 2);
										}

										++blockZ;
										zCheck = true;
									}
								}
							}

							++blockY;
							yCheck = true;
						}
					}
				}

				++blockX;
				xCheck = true;
			}
		}
	}

	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 0x60;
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
					mask = 79;
					break;
				case 1:
					mask = 15;
					break;
				case 2:
					mask = 96;
					break;
				case 3:
					mask = 23;
					break;
				case 4:
					mask = 97;
					break;
				case 5:
					mask = 36;
					break;
				default:
					mask = 96;
					break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
