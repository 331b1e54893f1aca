/*
 * A block with sixteen metadata variants, each showing one dye-named icon. Icons are registered in
 * reverse dye order through invertColor, so metadata and dye index run opposite ways. getSubBlocks
 * lists all sixteen variants, and getIcon wraps any metadata into the icon range.
 */
package unnamed;

import java.util.List;

public class ColoredBlock extends Block
{
	private static final String label;
	private PointAccess[] icons;

	public ColoredBlock(Material material)
	{
		super(material);
		this.setCreativeTab(CreativeTabs.blockTab);
	}

	@Override
	public PointAccess getIcon(int side, int meta)
	{
		// The modulo keeps a non-negative meta in range, so meta 17 shows icon 1.
		return this.icons[meta % this.icons.length];
	}

	@Override
	public int getSubtypeMeta(int meta)
	{
		return meta;
	}

	public static int getInvertedColor(int meta)
	{
		return invertColor(meta);
	}

	/**
	 * Dye indices run in the reverse order of the block metadata.
	 */
	public static int invertColor(int dyeColor)
	{
		// Flips the low four bits, so 0 becomes 15 and 3 becomes 12. Applying it twice returns the
		// input.
		return ~dyeColor & 0xf;
	}

	@Override
	public void getSubBlocks(Item2 item, CreativeTabs tab, List list)
	{
		int flags = ControlFlags2.getDefaultSlot();
		int meta = 0;
		boolean checking = flags != 0;

		while(true)
		{
			if (checking)
			{
				if (meta < 16)
				{
					checking = false;
					continue;
				}

				return;
			}

			// Adds stacks for metadata 0 through 15, one per icon.
			list.add(new ItemStack(item, 1, meta));
			meta++;
			checking = true;
		}
	}

	@Override
	public void registerBlockIcons(IIconRegister iconRegister)
	{
		int flags = ControlFlags2.getState();
		this.icons = new PointAccess[16];
		int index = 0;
		boolean checking = flags == 0;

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

			// Icon index i uses the dye name at invertColor(i), so index 0 takes dye 15 and index
			// 15 takes dye 0.
			this.icons[index] = iconRegister.registerIcon(this.getTextureName() + "" + ItemDye.iconNames[invertColor(index)]);
			index++;
			checking = true;
		}
	}

	@Override
	public DropType getDropType(int type)
	{
		// The drop type is resolved directly from the value passed in.
		return DropType.forMeta(type);
	}

	static
	{
		// Decodes the label once at class load with key 103.
		String decoded = decodeString(103, toXorChars(""));

		label = decoded;
	}

	private static char[] toXorChars(String label)
	{
		char[] str = label.toCharArray();

		if (str.length < 2)
		{
			str[0] = (char) (str[0] ^ 13);
		}

		return str;
	}

	/**
	 * Same in-place XOR as the other blocks, with this class's own seven-entry table.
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
				value = 96;
				break;
			case 1:
				value = 77;
				break;
			case 2:
				value = 60;
				break;
			case 3:
				value = 49;
				break;
			case 4:
				value = 80;
				break;
			case 5:
				value = 108;
				break;
			default:
				value = 13;
				break;
			}

			currentText[i] = (char) (character ^ (iterator ^ value));
		}

		return (new String(result)).intern();
	}
}
