/*
 * Scatters pumpkins on grass around a point. generate makes exactly 64 placement attempts and
 * returns true whether or not any pumpkin was placed.
 */
package unnamed;

import java.util.Random;

public class HangingBlockFeature2 extends FeatureGenerator2
{
	private static final String lookupName = decode(28, prepare(""));

	static
	{
		String value = lookupName;
	}

	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		int[] flags = getCachedArray();
		int attempt = 0;
		boolean check = flags == null;

		while (true)
		{
			if (check)
			{
				if (attempt >= 64)
				{
					return true;
				}

				check = false;
				continue;
			}

			// Each offset is the difference of two draws, so X and Z fall in -7 to 7 and Y in -3
			// to 3, clustering toward the centre.
			int px = x + random.nextInt(8) - random.nextInt(8);
			int py = y + random.nextInt(4) - random.nextInt(4);
			int pz = z + random.nextInt(8) - random.nextInt(8);

			// A pumpkin needs an air cell with grass directly below, and it must pass the block's
			// own placement check.
			if (world.isAirBlock(px, py, pz) && world.getBlock(px, py - 1, pz) == Blocks.grass && Blocks.pumpkin.canPlaceBlockAt(world, px, py, pz))
			{
				// The metadata is a random value from 0 to 3.
				world.setBlock(px, py, pz, Blocks.pumpkin, random.nextInt(4), 2);
			}

			++attempt;
			check = true;
		}
	}

	private static char[] prepare(String s)
	{
		char[] chars = s.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 0x27;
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
					mask = 68;
					break;
				case 1:
					mask = 95;
					break;
				case 2:
					mask = 121;
					break;
				case 3:
					mask = 16;
					break;
				case 4:
					mask = 64;
					break;
				case 5:
					mask = 51;
					break;
				default:
					mask = 39;
					break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		return new String(chars).intern();
	}
}
