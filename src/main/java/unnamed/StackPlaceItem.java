/*
 * Puts the replacement block on top of a target block. The top face (side 1) must be clicked, the
 * player must be able to edit both that spot and the one above, the clicked block must be target
 * and the space above must be air; then one item is used up.
 */
package unnamed;

public class StackPlaceItem extends Item2
{
	private Block replacement;
	private Block target;
	private static final String labelKey;

	static
	{
		String s = "";
		labelKey = decodeString(99, toXorChars(s));
	}

	public StackPlaceItem(Block replacement, Block target)
	{
		this.replacement = replacement;
		this.target = target;
		setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
	}

	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer playerIn, World2 worldIn, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		// Any face but the top fails at once, before edit rights or blocks are checked.
		if (side != 1)
		{
			return false;
		}
		else if (playerIn.canPlayerEdit(x, y, z, side, stack) && playerIn.canPlayerEdit(x, y + 1, z, side, stack))
		{
			if (worldIn.getBlockState(x, y, z) == target && worldIn.isAirBlock(x, y + 1, z))
			{
				// The clicked target stays; only the air above it is filled.
				worldIn.setBlock(x, y + 1, z, replacement);
				--stack.stackSize;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	private static char[] toXorChars(String label)
	{
		char[] chars = label.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 0x48;
		}

		return chars;
	}

	// XOR-decodes the chars with the seed and a key chosen by position.
	private static String decodeString(int key, char[] chars)
	{
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;
		int index = 0;

		while (length > index)
		{
			char[] current = buffer;
			int xorKey = seed;
			int pos = index;
			char ch = current[pos];
			// Index 13 gives 13 % 7 = 6, which falls to the default mask 72.
			int j = index % 7;
			int mask = 0;

			switch (j)
			{
			case 0:
				mask = 114;
				break;

			case 1:
				mask = 120;
				break;

			case 2:
				mask = 27;
				break;

			case 3:
				mask = 51;
				break;

			case 4:
				mask = 19;
				break;

			case 5:
				mask = 76;
				break;

			default:
				mask = 72;
			}

			current[pos] = (char)(ch ^ xorKey ^ mask);
			++index;
		}

		return (new String(buffer)).intern();
	}
}
