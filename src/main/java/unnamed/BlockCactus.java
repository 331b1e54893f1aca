package unnamed;

import java.util.Random;

public class BlockCactus extends Block
{
	private PointAccess sideIcon;
	private PointAccess bottomIcon;
	private static final String name;
	private static final String[] names;

	protected BlockCactus()
	{
		super(Material.MATERIAL_BRICK);
		this.setTickRandomly(true);
		this.setCreativeTab(CreativeTabs.plantTab);
	}

	@Override
	public void updateTick(World2 world, int x, int y, int z, Random rand)
	{
		int flags = ControlFlags2.getState();

		if (world.isAirBlock(x, y + 1, z))
		{
			int height = 1;
			boolean checking = flags == 0;

			// Count the cactus blocks below; grow only while the stack is under three high
			while (true)
			{
				if (checking)
				{
					if (world.getBlock(x, y - height, z) != this)
					{
						if (height < 3)
						{
							int meta = world.getBlockMetadata(x, y, z);

							if (meta == 15)
							{
								world.setBlock(x, y + 1, z, this);
								world.setBlockMetadata(x, y, z, 0, 4);
								this.onNeighborBlockChange(world, x, y + 1, z, this);

								if (flags == 0)
								{
									return;
								}
							}

							world.setBlockMetadata(x, y, z, meta + 1, 4);
						}

						return;
					}

					checking = false;
				}
				else
				{
					height++;
					checking = true;
				}
			}
		}
	}

	@Override
	public AxisAlignedBB getSelectedBoundingBox(World2 world, int x, int y, int z)
	{
		float inset = 0.0625F;
		return AxisAlignedBB.create((double) ((float) x + inset), (double) y, (double) ((float) z + inset), (double) ((float) (x + 1) - inset), (double) ((float) (y + 1) - inset), (double) ((float) (z + 1) - inset));
	}

	@Override
	public AxisAlignedBB getCollisionBoundingBox(World2 world, int x, int y, int z)
	{
		float inset = 0.0625F;
		return AxisAlignedBB.create((double) ((float) x + inset), (double) y, (double) ((float) z + inset), (double) ((float) (x + 1) - inset), (double) (y + 1), (double) ((float) (z + 1) - inset));
	}

	@Override
	public PointAccess getIcon(int side, int meta)
	{
		return side == 1 ? this.sideIcon : (side == 0 ? this.bottomIcon : this.blockIcon);
	}

	@Override
	public boolean isOpaque()
	{
		return false;
	}

	@Override
	public boolean renderAsNormalBlock()
	{
		return false;
	}

	@Override
	public int getRenderType()
	{
		return 13;
	}

	@Override
	public boolean canPlaceBlockAt(World2 world, int x, int y, int z)
	{
		return !super.canPlaceBlockAt(world, x, y, z) ? false : this.canBlockStay(world, x, y, z);
	}

	@Override
	public void onNeighborBlockChange(World2 world, int x, int y, int z, Block neighbor)
	{
		if (!this.canBlockStay(world, x, y, z))
		{
			world.destroyBlock(x, y, z, true);
		}
	}

	/**
	 * A cactus needs free sides and one of its soil blocks or another cactus below.
	 */
	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z)
	{
		if (world.getBlock(x - 1, y, z).getMaterial().isSolidSide())
		{
			return false;
		}
		else if (world.getBlock(x + 1, y, z).getMaterial().isSolidSide())
		{
			return false;
		}
		else if (world.getBlock(x, y, z - 1).getMaterial().isSolidSide())
		{
			return false;
		}
		else if (world.getBlock(x, y, z + 1).getMaterial().isSolidSide())
		{
			return false;
		}
		else
		{
			Block below = world.getBlock(x, y - 1, z);
			return below == this || below == Blocks.redSand || below == Blocks.sand;
		}
	}

	@Override
	public void addCollisionEffects(World2 world, int x, int y, int z, Entity entity)
	{
		entity.attackEntityFrom(Operation.ANY, 1.0F);
	}

	@Override
	public void registerBlockIcons(IIconRegister iconRegister)
	{
		this.blockIcon = iconRegister.registerIcon(this.getTextureName() + names[3]);
		this.sideIcon = iconRegister.registerIcon(this.getTextureName() + names[2]);
		this.bottomIcon = iconRegister.registerIcon(this.getTextureName() + names[1]);
	}

	static
	{
		String[] label = new String[4];
		int labelIndex = 0;
		String encodedLabel = "";
		int textSize = "".length();
		char nameIndex = '\u000b';
		int textPos = -1;

		outer:
		while (true)
		{
			int key = 120;
			++textPos;
			String part = encodedLabel.substring(textPos, textPos + nameIndex);
			int stage = -1;

			while (true)
			{
				String decoded = decodeString(key, toXorChars(part));

				switch (stage)
				{
				case 0:
					label[labelIndex++] = decoded;

					if ((textPos += nameIndex) < textSize)
					{
						nameIndex = encodedLabel.charAt(textPos);
						break;
					}

					names = label;
					name = names[0];
					break outer;
				default:
					label[labelIndex++] = decoded;

					if ((textPos += nameIndex) < textSize)
					{
						nameIndex = encodedLabel.charAt(textPos);
						continue outer;
					}

					// The first table is done; switch to the second one
					encodedLabel = "";
					textSize = "".length();
					nameIndex = '\u0004';
					textPos = -1;
					break;
				}

				key = 3;
				++textPos;
				part = encodedLabel.substring(textPos, textPos + nameIndex);
				stage = 0;
			}
		}
	}

	private static char[] toXorChars(String label)
	{
		char[] str = label.toCharArray();

		if (str.length < 2)
		{
			str[0] = (char) (str[0] ^ 17);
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
				value = 108;
				break;
			case 1:
				value = 72;
				break;
			case 2:
				value = 19;
				break;
			case 3:
				value = 119;
				break;
			case 4:
				value = 69;
				break;
			case 5:
				value = 19;
				break;
			default:
				value = 17;
				break;
			}

			currentText[i] = (char) (character ^ (iterator ^ value));
		}

		return (new String(result)).intern();
	}
}
