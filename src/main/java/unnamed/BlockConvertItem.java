/*
 * Turns a clicked BLOCK_A or BLOCK_B into RESULT_BLOCK when the block above has MATERIAL_STONE and
 * the player may edit the spot. It plays the result's step sound, and where the world is not
 * remote it swaps the block and damages the single-item stack by one.
 */
package unnamed;

public class BlockConvertItem extends Item2
{
	protected ToolMaterial source;
	private static final String labelKey;

	static
	{
		String s = "";
		labelKey = decodeString(54, toXorChars(s));
	}

	public BlockConvertItem(ToolMaterial block)
	{
		source = block;
		maxStackSize = 1;
		toXorChars(block.getName());
		setCreativeTab(CreativeTabs.TOOLS);
	}

	@Override
	public boolean onItemUse(ItemStack stack, AbstractPlayer playerIn, World2 worldIn, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		if (!playerIn.canPlayerEdit(x, y, z, side, stack))
		{
			return false;
		}
		else
		{
			Block current = worldIn.getBlockState(x, y, z);

			// Since && binds tighter than ||, the use fails if the bottom face (side 0) was hit,
			// if the block above is not MATERIAL_STONE, or if the clicked block is neither BLOCK_A
			// nor BLOCK_B.
			if (side == 0 || worldIn.getBlockState(x, y + 1, z).getMaterial() != Material.MATERIAL_STONE || current != Blocks.BLOCK_A && current != Blocks.BLOCK_B)
			{
				return false;
			}
			else
			{
				Block result = Blocks.RESULT_BLOCK;
				worldIn.playSound((float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, result.stepSound.getPrefixedName(), (result.stepSound.getWidth() + 1.0F) / 2.0F, result.stepSound.getHeight() * 0.8F);

				// A remote world only plays the sound and reports success; the block change and
				// the damage happen only where isRemote is false.
				if (worldIn.isRemote)
				{
					return true;
				}
				else
				{
					worldIn.setBlock(x, y, z, result);
					stack.damageItem(1, playerIn);
					return true;
				}
			}
		}
	}

	@Override
	public boolean isHandheld()
	{
		return true;
	}

	public String getDescription()
	{
		return source.toString();
	}

	private static char[] toXorChars(String label)
	{
		char[] chars = label.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 0x60;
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
			// The position picks one of seven masks: index 9 gives 9 % 7 = 2 and mask 87. Each
			// char becomes ch ^ seed ^ mask and is written back into the caller's array.
			int j = index % 7;
			int mask = 0;

			switch (j)
			{
			case 0:
				mask = 73;
				break;

			case 1:
				mask = 91;
				break;

			case 2:
				mask = 87;
				break;

			case 3:
				mask = 3;
				break;

			case 4:
				mask = 85;
				break;

			case 5:
				mask = 21;
				break;

			default:
				mask = 96;
			}

			current[pos] = (char)(ch ^ xorKey ^ mask);
			++index;
		}

		return (new String(buffer)).intern();
	}
}
