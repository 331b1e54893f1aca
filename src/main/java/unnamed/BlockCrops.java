package unnamed;

import java.util.Random;

public class BlockCrops extends BlockBush
{
	private PointAccess[] icons;
	private static final String name;
	private static final String[] names;

	protected BlockCrops()
	{
		this.setTickRandomly(true);
		float halfWidth = 0.5F;
		this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.25F, 0.5F + halfWidth);
		this.setCreativeTab((CreativeTabs) null);
	}

	/**
	 * Whether this plant may grow on the given block.
	 */
	@Override
	protected boolean isSupportBlock(Block block)
	{
		return block == Blocks.cropSoil;
	}

	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z)
	{
		return this.isSupportBlock(world.getBlock(x, y - 1, z));
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random rand)
	{
		int meta = world.getBlockMetadata(x, y, z);

		if (meta < 3 && rand.nextInt(10) == 0)
		{
			++meta;
			world.setBlockMetadata(x, y, z, meta, 2);
		}

		super.updateTick(world, x, y, z, rand);
	}

	@Override
	public PointAccess getIcon(int side, int meta)
	{
		return meta >= 3 ? this.icons[2] : (meta > 0 ? this.icons[1] : this.icons[0]);
	}

	@Override
	public int getRenderType()
	{
		return 6;
	}

	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune)
	{
		int flags = ControlFlags2.getState();

		if (!world.isRemote)
		{
			int count = 1;

			// Only the fully grown stage drops more than one item
			if (meta >= 3)
			{
				count = 2 + world.rand.nextInt(3);

				if (fortune > 0)
				{
					count += world.rand.nextInt(fortune + 1);
				}
			}

			for (int dropped = 0; dropped < count; ++dropped)
			{
				this.dropItemStack(world, x, y, z, new ItemStack(Items.cropSeed));
			}
		}
	}

	@Override
	public Item2 getDrop(int meta, Random rand, int fortune)
	{
		return null;
	}

	@Override
	public int quantityDropped(Random rand)
	{
		return 0;
	}

	@Override
	public Item2 getSeedItem(World2 world, int x, int y, int z)
	{
		return Items.cropSeed;
	}

	@Override
	public void registerBlockIcons(IIconRegister iconRegister)
	{
		this.icons = new PointAccess[3];
		int flags = ControlFlags2.getDefaultSlot();
		int stage = 0;
		boolean checking = flags != 0;

		while(true)
		{
			if (checking)
			{
				if (stage < this.icons.length)
				{
					checking = false;
					continue;
				}

				return;
			}

			this.icons[stage] = iconRegister.registerIcon(this.getTextureName() + names[1] + stage);
			stage++;
			checking = true;
		}
	}

	static
	{
		String[] label = new String[2];
		int labelIndex = 0;
		String encodedLabel = "";
		int textSize = "".length();
		char nameIndex = '\u000b';
		int textPos = -1;

		while (true)
		{
			++textPos;
			String decoded = decodeString(103, toXorChars(encodedLabel.substring(textPos, textPos + nameIndex)));
			label[labelIndex++] = decoded;

			if ((textPos += nameIndex) >= textSize)
			{
				break;
			}

			nameIndex = encodedLabel.charAt(textPos);
		}

		names = label;
		name = names[0];
	}

	private static char[] toXorChars(String label)
	{
		char[] str = label.toCharArray();

		if (str.length < 2)
		{
			str[0] = (char) (str[0] ^ 119);
		}

		return str;
	}

	private static String decodeString(int key, char[] str)
	{
		int strLen = str.length;
		char[] result = str;
		int keyValue = key;

		for (int index = 0; strLen > index; ++index)
		{
			char[] currentText = result;
			int iterator = keyValue;
			int i = index;
			char character = result[index];
			int value;

			switch (index % 7)
			{
			case 0:
				value = 18;
				break;
			case 1:
				value = 36;
				break;
			case 2:
				value = 96;
				break;
			case 3:
				value = 14;
				break;
			case 4:
				value = 7;
				break;
			case 5:
				value = 2;
				break;
			default:
				value = 119;
				break;
			}

			currentText[i] = (char) (character ^ (iterator ^ value));
		}

		return (new String(result)).intern();
	}
}
