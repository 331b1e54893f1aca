/*
 * Turns a boxed-in cell into the anchor block when ENCLOSING_BLOCK sits directly above and below
 * it and its four horizontal sides are three enclosing blocks and one air cell. generate rejects
 * the spot on the vertical checks and on the cell's own type, then counts horizontal sides of each
 * kind. Only on that three-and-one pattern does it place the block and call the block's grow
 * method, with world updates raised for that call. The anchor block comes from the constructor and
 * is shared by every call.
 */
package unnamed;

import java.util.Random;

public class BlockSpreadFeature extends FeatureGenerator2
{
	/**
	 * Block placed and grown at a matching spot; assigned only in the constructor.
	 */
	private Block anchorBlock;

	public BlockSpreadFeature(Block anchorBlock)
	{
		this.anchorBlock = anchorBlock;
	}

	@Override
	public boolean generate(World2 world, Random random, int x, int y, int z)
	{
		Block above = world.getBlockState(x, y + 1, z);
		Block enclosingAbove = Blocks.ENCLOSING_BLOCK;

		if (above != enclosingAbove)
		{
			return false;
		}

		Block below = world.getBlockState(x, y - 1, z);
		Block enclosingBelow = Blocks.ENCLOSING_BLOCK;

		if (below != enclosingBelow)
		{
			return false;
		}

		// The cell itself must be either a stone-material block or, failing that, the enclosing
		// block; anything else rejects the spot.
		Block current = world.getBlockState(x, y, z);
		Material material = current.getMaterial();
		boolean isStone = material == Material.MATERIAL_STONE;

		if (!isStone)
		{
			Block again = world.getBlockState(x, y, z);
			Block enclosing = Blocks.ENCLOSING_BLOCK;

			if (again != enclosing)
			{
				return false;
			}
		}

		// Only the four horizontal neighbours are tallied here; up and down were already required
		// to be enclosing.
		int enclosedSides = 0;
		Block west = world.getBlockState(x - 1, y, z);
		Block enclosingWest = Blocks.ENCLOSING_BLOCK;

		if (west == enclosingWest)
		{
			++enclosedSides;
		}

		Block east = world.getBlockState(x + 1, y, z);
		Block enclosingEast = Blocks.ENCLOSING_BLOCK;

		if (east == enclosingEast)
		{
			++enclosedSides;
		}

		Block north = world.getBlockState(x, y, z - 1);
		Block enclosingNorth = Blocks.ENCLOSING_BLOCK;

		if (north == enclosingNorth)
		{
			++enclosedSides;
		}

		Block south = world.getBlockState(x, y, z + 1);
		Block enclosingSouth = Blocks.ENCLOSING_BLOCK;

		if (south == enclosingSouth)
		{
			++enclosedSides;
		}

		int openSides = 0;
		boolean westAir = world.isAir(x - 1, y, z);

		if (westAir)
		{
			++openSides;
		}

		boolean eastAir = world.isAir(x + 1, y, z);

		if (eastAir)
		{
			++openSides;
		}

		boolean northAir = world.isAir(x, y, z - 1);

		if (northAir)
		{
			++openSides;
		}

		boolean southAir = world.isAir(x, y, z + 1);

		if (southAir)
		{
			++openSides;
		}

		// Needs exactly three enclosed sides and one open side, e.g. west, east and north
		// enclosing with south air; any other mix leaves the world unchanged.
		if (enclosedSides == 3 && openSides == 1)
		{
			world.setBlockState(x, y, z, anchorBlock, 0, 2);
			// The flag is raised only for the grow call and lowered right afterwards, so writes
			// after this point run with it off.
			world.allowUpdates = true;
			anchorBlock.grow(world, x, y, z, random);
			world.allowUpdates = false;
		}

		// True means the spot passed the vertical and self checks, not that a block was placed.
		return true;
	}

	private static final String encodedKey = decodeText(17, toXorChars(""));

	private static char[] toXorChars(String s)
	{
		final char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0xc;
		}
		return chars;
	}

	// XOR-decodes an embedded string with a key that cycles every seven characters.
	private static String decodeText(int key, final char[] chars)
	{
		// Works in place, so the caller's array is overwritten with the decoded characters.
		char[] plain = chars;
		for (int i = 0, len = plain.length; i < len; i++)
		{
			switch (i % 7)
			{
				case 0:
					plain[i] ^= key ^ 0x65;
					break;
				case 1:
					plain[i] ^= key ^ 0x65;
					break;
				case 2:
					plain[i] ^= key ^ 0x01;
					break;
				case 3:
					plain[i] ^= key ^ 0x35;
					break;
				case 4:
					plain[i] ^= key ^ 0x32;
					break;
				case 5:
					plain[i] ^= key ^ 0x3e;
					break;
				default:
					plain[i] ^= key ^ 0x0c;
					break;
			}
		}
		return new String(plain).intern();
	}
}
