/*
 * A desert-style bush that stays only on sand, hardened clay, stained clay or dirt and drops
 * nothing when broken normally. Shearing it on the server drops the bush itself and records a
 * stat. A static initializer decodes the name label once.
 */
package unnamed;

import java.util.Random;

public class BlockDeadBush extends BlockBush
{
	private static final String name;

	protected BlockDeadBush()
	{
		super(Material.MATERIAL_SNOW);
		float halfWidth = 0.4F;
		this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.8F, 0.5F + halfWidth);
	}

	@Override
	protected boolean isSupportBlock(Block block)
	{
		// Four support blocks are accepted. Any other block below fails the check that BlockBush
		// uses to keep the plant.
		return block == Blocks.sand || block == Blocks.hardenedClay || block == Blocks.stainedClay || block == Blocks.dirt;
	}

	@Override
	public Item2 getDrop(int meta, Random rand, int fortune)
	{
		// A null drop means an ordinary break yields no item.
		return null;
	}

	@Override
	public void harvestBlock(World2 world, AbstractPlayer player, int x, int y, int z, int meta)
	{
		int flags = ControlFlags2.getDefaultSlot();

		// The sheared drop keeps the harvested metadata. The base harvest still runs afterwards
		// when the flag is zero.
		if (!world.isRemote && player.getHeldItem() != null && player.getHeldItem().getItem() == Items.shears)
		{
			player.addStatValue(RegistryHolder.flaggedSlots[Block.getBlockId(this)], 1);
			this.dropItemStack(world, x, y, z, new ItemStack(Blocks.deadBush, 1, meta));

			if (flags != 0)
			{
				return;
			}
		}

		super.harvestBlock(world, player, x, y, z, meta);
	}

	static
	{
		// Decodes a single label with key 111, using this class's own XOR table.
		String decoded = decodeString(111, toXorChars(""));

		name = decoded;
	}

	private static char[] toXorChars(String label)
	{
		char[] str = label.toCharArray();

		if (str.length < 2)
		{
			str[0] = (char) (str[0] ^ 44);
		}

		return str;
	}

	/**
	 * Each char is XORed in place with key ^ a position-dependent value cycling every seven chars.
	 * The result is interned.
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
				value = 123;
				break;
			case 1:
				value = 19;
				break;
			case 2:
				value = 76;
				break;
			case 3:
				value = 11;
				break;
			case 4:
				value = 96;
				break;
			case 5:
				value = 93;
				break;
			default:
				value = 44;
				break;
			}

			currentText[i] = (char) (character ^ (iterator ^ value));
		}

		return (new String(result)).intern();
	}
}
