/*
 * Defines a gravel-material block with four metadata variants, each with its own icon and
 * creative-tab stack. At class load the static initializer decodes a string table into the base
 * icon name, variant names and icon suffixes. registerIcons must run before getIcon, since it
 * fills the icons array that getIcon indexes by metadata.
 */
package unnamed;

import java.util.List;

public class VariantBlock extends Block {

	private static final String baseIconName;
	
	private PointAccess[] icons;
	
	public static final String[] variantNames;

	public static final String[] suffixes;

	public VariantBlock() {
		super(Material.MATERIAL_GRAVEL);
		setCreativeTab(CreativeTabs.blocksTab);
	}

	@Override
	public PointAccess getIcon(final int side, int meta) {
		// Out-of-range metadata falls back to variant 0, so meta 7 shows the first icon rather
		// than indexing past the four-entry array.
		if (meta < 0 || meta >= suffixes.length)
			meta = 0;

		return this.icons[meta];
	}

	@Override
	public int damageDropped(final int meta) {
		// Returning the metadata unchanged keeps the variant on the dropped stack.
		return meta;
	}

	@Override
	public void getSubItems(final Item2 item, final CreativeTabs tab, final List list) {
		// one stack for each of the four variants
		boolean check = ControlFlags2.getDefaultSlot() != 0;
		int index = 0;
		// The check flag alternates between the bound test and an add, so whatever getDefaultSlot
		// returns, exactly damage values 0 to 3 are added.
		while (true) {
			if (check) {
				if (index >= 4) {
					break;
				}
				check = false;
				continue;
			}
			list.add(new ItemStack(item, 1, index));
			index++;
			check = true;
		}
	}

	@Override
	public void registerIcons(final IIconRegister register) {
		boolean check = ControlFlags2.getState() == 0;
		// The icon count follows suffixes, whose slot 0 is never assigned, so icon 0 uses the bare
		// texture name and icons 1 to 3 append their suffix.
		this.icons = new PointAccess[suffixes.length];
		int index = 0;
		while (true) {
			if (check) {
				if (index >= this.icons.length) {
					break;
				}
				check = false;
				continue;
			}
			String name = this.getTextureName();
			if (suffixes[index] != null) {
				name = name + "" + suffixes[index];
			}
			this.icons[index] = register.registerIcon(name);
			index++;
			check = true;
		}
	}
	
	private static char[] toXorChars(String str) {
        final char[] chars = str.toCharArray();
        // A one-character string has its single char XORed with 0x56 before decoding.
        if (chars.length < 2) chars[0] ^= 0x56;
        return chars;
    }
			
	private static String decodeString(int key, char[] chars) {
    for(int index = 0, length = chars.length; length > index; ++index) {
        // Each char is XORed with the key combined with a repeating seven-char table, and the
        // result is interned.
        chars[index] = (char)(chars[index] ^ (key ^ "/^jhawV".charAt(index % 7)));
    }
	return new String(chars).intern();
	}
	
	static {
		// Unpacks the encoded string table in two length-prefixed blocks
		final String[] definitions = new String[8];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		int partLength = 6;
		int offset = -1;
		while (true) {
			++offset;
			final String part = data.substring(offset, offset + partLength);
			definitions[count++] = decodeString(113, toXorChars(part));
			if ((offset += partLength) >= dataLength) {
				break;
			}
			// After the first part, the char at the current offset gives the next part's length.
			partLength = data.charAt(offset);
		}
		data = "";
		dataLength = "".length();
		partLength = 8;
		offset = -1;
		while (true) {
			++offset;
			final String part = data.substring(offset, offset + partLength);
			definitions[count++] = decodeString(85, toXorChars(part));
			if ((offset += partLength) >= dataLength) {
				break;
			}
			partLength = data.charAt(offset);
		}
		baseIconName = definitions[2];
		variantNames = new String[]{
			definitions[4],
			definitions[5],
			definitions[3],
			definitions[6],
		};
        final int length = 4;
        final String[] array = new String[length];
        array[1] = definitions[7];
        array[2] = definitions[1];
        array[3] = definitions[0];
        suffixes = array;
	}
}
