package unnamed;

import java.util.Random;

public class LayerFeature extends FeatureGenerator2
{
	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		int startX = x;
		int[] cached = getCachedArray();

		int startZ = z;

		// With a cached table present the first layer is handled without the bound check.
		for (int py = y; (cached != null && py == y) || py < 128; ++py)
		{
			boolean isAir = world.isAir(x, py, z);

			if (isAir)
			{
				for (int side = 2; side <= 5; ++side)
				{
					Block block = Blocks.SIDE_ATTACHED_BLOCK;
					boolean canPlace = Blocks.SIDE_ATTACHED_BLOCK.canPlaceBlockOnSide(world, x, py, z, side);

					if (canPlace)
					{
						int meta = 1 << OrientationTables.FLIP_MAP[Facing.SIDE_MAP[side]];
						world.setBlockState(x, py, z, block, meta, 2);

						if (cached == null)
						{
							break;
						}
					}
				}
			}

			// Without a cached table the position only moves on after a non-air layer.
			if (!isAir || cached != null)
			{
				x = startX + random.nextInt(4) - random.nextInt(4);
				z = startZ + random.nextInt(4) - random.nextInt(4);
			}
		}

		return true;
	}

	private static final String encodedKey = decodeText(110, toXorChars(""));

	private static char[] toXorChars(String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x4a;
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
					plain[i] ^= key ^ 0x15;
					break;
				case 1:
					plain[i] ^= key ^ 0x4a;
					break;
				case 2:
					plain[i] ^= key ^ 0x55;
					break;
				case 3:
					plain[i] ^= key ^ 0x18;
					break;
				case 4:
					plain[i] ^= key ^ 0x46;
					break;
				case 5:
					plain[i] ^= key ^ 0x17;
					break;
				default:
					plain[i] ^= key ^ 0x4a;
					break;
			}
		}
		return new String(plain).intern();
	}
}
