/*
 * A bush-style plant block whose metadata selects its variant, and which also serves as a
 * world-gen growth feature. The static initializer decodes a label table into baseName and the
 * names array. registerBlockIcons turns names into one icon per entry, and getIcon picks from
 * those icons by metadata. Metadata also drives the tint, the power level, whether growth is
 * allowed and which double-plant variant generate places.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockBushFlower extends BlockBush implements WorldGenFeature
{
	private static final String[] names;

	/**
	 * Reads length-prefixed chunks: each chunk is preceded by a char giving its length, and each
	 * chunk is decoded with decodeString. The first table uses key 120. When it runs out, the
	 * second table is read with key 59 through stage 0. When that table ends, the four labels are
	 * assigned in read order.
	 */
	static
	{
		String[] label = new String[4];
		int labelIndex = 0;
		String encodedLabel = "";
		int textSize = "".length();
		char nameIndex = '\b';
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

					// baseName takes the fourth label, and names takes the first, third and second
					// labels in that order.
					baseName = label[3];
					names = new String[]{label[0], label[2], label[1]};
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
					nameIndex = '\t';
					textPos = -1;
					break;
				}

				key = 59;
				++textPos;
				part = encodedLabel.substring(textPos, textPos + nameIndex);
				stage = 0;
			}
		}
	}

	private static final String baseName;
	private PointAccess[] icons;

	protected BlockBushFlower()
	{
		super(Material.MATERIAL_SNOW);
		float halfWidth = 0.4F;
		this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.8F, 0.5F + halfWidth);
	}

	@Override
	public PointAccess getIcon(int side, int meta)
	{
		// Metadata past the end of icons falls back to the first icon, so meta 5 with three icons
		// shows icons[0].
		if (meta >= this.icons.length)
		{
			meta = 0;
		}

		return this.icons[meta];
	}

	@Override
	public int getBlockColor()
	{
		return BiomeColors.lookupColor(0.5, 1.0);
	}

	@Override
	public boolean canBlockStay(World2 world, int x, int y, int z)
	{
		return this.isSupportBlock(world.getBlock(x, y - 1, z));
	}

	@Override
	public int getColorMultiplier(int meta)
	{
		// Metadata 0 gets 0xFFFFFF (full white); other variants take the colour looked up at the
		// fixed point (0.5, 1.0).
		return meta == 0 ? 16777215 : BiomeColors.lookupColor(0.5, 1.0);
	}

	@Override
	public int getColorAt(WorldAccess blockAccess, int x, int y, int z)
	{
		int meta = blockAccess.getBlockMeta(x, y, z);
		// The in-world version follows the same rule but samples the biome's grass colour at this
		// position.
		return meta == 0 ? 16777215 : blockAccess.getBiome(x, z).getGrassColor(x, y, z);
	}

	@Override
	public Item2 getDrop(int meta, Random rand, int fortune)
	{
		// The rolls are sequential, so the rare drop has a 1-in-100 chance and seeds have 99/100 ×
		// 1/8. Otherwise nothing drops.
		if (rand.nextInt(100) == 0)
		{
			return Item2.getItemFromBlock(Blocks.rareGrassDrop);
		}

		return rand.nextInt(8) == 0 ? Items.seeds : null;
	}

	@Override
	public int quantityDroppedWithBonus(int fortune, Random rand)
	{
		// With fortune 0 this is always 1; with fortune 2 it is 1 plus nextInt(5), so 1 to 5.
		return 1 + rand.nextInt(fortune * 2 + 1);
	}

	@Override
	public void harvestBlock(World2 world, AbstractPlayer AbstractPlayer, int x, int y, int z, int meta)
	{
		int flags = ControlFlags2.getDefaultSlot();

		// A server-side shears harvest records a stat and drops a tall-grass stack carrying this
		// metadata. It skips the normal harvest only when the flag is nonzero.
		if (!world.isRemote && AbstractPlayer.getHeldItem() != null && AbstractPlayer.getHeldItem().getItem() == Items.shears)
		{
			AbstractPlayer.addStatValue(RegistryHolder.flaggedSlots[Block.getBlockId(this)], 1);
			this.dropItemStack(world, x, y, z, new ItemStack(Blocks.tallGrass, 1, meta));

			if (flags != 0)
			{
				return;
			}
		}

		super.harvestBlock(world, AbstractPlayer, x, y, z, meta);
	}

	@Override
	public int getPowerLevel(World2 world, int x, int y, int z)
	{
		return world.getBlockMetadata(x, y, z);
	}

	@Override
	public void getSubBlocks(Item2 item, CreativeTabs tab, List list)
	{
		int flags = ControlFlags2.getDefaultSlot();
		int meta = 1;
		boolean checking = flags != 0;

		while(true)
		{
			if (checking)
			{
				if (meta < 3)
				{
					checking = false;
					continue;
				}

				return;
			}

			// Both flag paths add stacks for metadata 1 and 2 and then stop once meta reaches 3.
			list.add(new ItemStack(item, 1, meta));
			meta++;
			checking = true;
		}
	}

	@Override
	public void registerBlockIcons(IIconRegister iconRegister)
	{
		int flags = ControlFlags2.getDefaultSlot();
		this.icons = new PointAccess[names.length];
		int index = 0;
		boolean checking = flags != 0;

		while(true)
		{
			if (checking)
			{
				if (index < this.icons.length)
				{
					checking = false;
					continue;
				}

				return;
			}

			// One icon is registered per entry in names, and its array index is the metadata that
			// getIcon uses.
			this.icons[index] = iconRegister.registerIcon(names[index]);
			index++;
			checking = true;
		}
	}

	/**
	 * Whether this Growable can grow at the given location.
	 */
	@Override
	public boolean checkPlacement(World2 world, int x, int y, int z, boolean someBoolean)
	{
		// Growth is allowed for any metadata except 0.
		return world.getBlockMetadata(x, y, z) == 0 ? false : true;
	}

	@Override
	public boolean tryGenerate(World2 world, Random rand, int x, int y, int z)
	{
		return true;
	}

	/**
	 * Grow the target block.
	 */
	@Override
	public void generate(World2 world, Random rand, int x, int y, int z)
	{
		int meta = world.getBlockMetadata(x, y, z);
		int newMeta = 2;

		// Metadata 2 yields double-plant variant 3, and every other value yields variant 2. The
		// plant is placed with update flag 2, only if the double plant accepts the spot.
		if (meta == 2)
		{
			newMeta = 3;
		}

		if (Blocks.doublePlant.canPlaceBlockAt(world, x, y, z))
		{
			Blocks.doublePlant.placeAt(world, x, y, z, newMeta, 2);
		}
	}

	/**
	 * XORs each char in place with key ^ a value chosen by its position modulo 7, then returns the
	 * interned result. The caller's array is overwritten.
	 */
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
				value = 2;
				break;
			case 1:
				value = 121;
				break;
			case 2:
				value = 69;
				break;
			case 3:
				value = 12;
				break;
			case 4:
				value = 125;
				break;
			case 5:
				value = 39;
				break;
			default:
				value = 83;
			}

			currentText[i] = (char) (character ^ (iterator ^ value));
		}

		return (new String(result)).intern();
	}

	private static char[] toXorChars(String label)
	{
		char[] str = label.toCharArray();

		// A single-char chunk gets an extra XOR before decodeString runs.
		if (str.length < 2)
		{
			str[0] = (char) (str[0] ^ 83);
		}

		return str;
	}
}
