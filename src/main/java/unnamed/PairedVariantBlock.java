/*
 * A leaves-style block with two variants: getSubItems lists metadata 0 and 1, and registerIcons
 * builds one upper and one side texture for each entry of variantNames, filling both arrays at the
 * same index. variantNames is set in the static initializer from a string table built with the two
 * XOR helpers below. That initializer runs at class load, before any icon is registered.
 */
package unnamed;

import java.util.List;

public class PairedVariantBlock extends LeavesBlock {

	public static final String[] variantNames;

	@Override
	public void getSubItems(Item2 item, CreativeTabs tab, List list) {
		// Exactly two stacks are listed, matching the two entries in variantNames, so metadata 0
		// and 1 line up with the icon array indexes.
		list.add(new ItemStack(item, 1, 0));
		list.add(new ItemStack(item, 1, 1));
	}

	@Override
	public void registerIcons(IIconRegister reg) {
		// Both arrays take their size from variantNames, so the loop can fill the pair at each
		// index.
		upperTextures = new PointAccess[variantNames.length];
		ControlFlags2.getDefaultSlot();
		sideTextures = new PointAccess[variantNames.length];

		for (int index = 0; index < upperTextures.length; index++) {
			upperTextures[index] = reg.registerIcon(getTextureName() + "" + variantNames[index]);
			// Each side texture uses the same base name and variant as the upper texture plus a
			// suffix from the string table, giving each variant its own side icon.
			sideTextures[index] = reg.registerIcon(getTextureName() + "" + variantNames[index] + encodedStrings[1]);
		}
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 16;
		}
		return chars;
	}

	private static String decodeChars2(int modVal, char[] charArrayObf) {
		for (int i = 0, l = charArrayObf.length; i < l; i++) {
			// The mask for each char is modVal XOR a key that repeats every 7 positions; for
			// example, position 8 uses case 1, so the char is XORed with modVal ^ 127.
			charArrayObf[i] ^= modVal ^ switch (i % 7) {
			case 0 -> 92;
			case 1 -> 127;
			case 2 -> 14;
			case 3 -> 45;
			case 4 -> 65;
			case 5 -> 99;
			default -> 16;
			};
		}
		return new String(charArrayObf).intern();
	}

	private static final String[] encodedStrings;
	private static final String encodedName;

	// decodes the string table in two parts, each with its own key
	static {
		String k, v;
		int i = (k = "").length(), j = -1;
		String[] strs = new String[4];
		int z = 0;
		char splitChar = 11;
		int modVal = 80;
		while (true) {
			j++;
			v = k.substring(j, j + splitChar);
			strs[z++] = decodeChars2(modVal, decodeChars(v));
			if ((j += splitChar) >= i)
				break;
			splitChar = k.charAt(j);
		}

		i = (k = "").length();
		j = -1;
		splitChar = 7;
		modVal = 24;
		while (true) {
			j++;
			v = k.substring(j, j + splitChar);
			strs[z++] = decodeChars2(modVal, decodeChars(v));
			if ((j += splitChar) >= i)
				break;
			splitChar = k.charAt(j);
		}

		encodedStrings = strs;
		encodedName = encodedStrings[0];
		variantNames = new String[] { encodedStrings[3], encodedStrings[2], };
	}
}
