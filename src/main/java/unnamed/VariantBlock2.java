/*
 * A gravel-material slab with eight display variants kept in the low three metadata bits. On a
 * double slab, bit 8 makes every side use the top icon. Variant 0 has its own top and side icons,
 * and variants 1 to 7 borrow icons from other blocks. Names come from variantNames indexed by
 * metadata. Both drops and createStackedBlock always give the stone slab item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VariantBlock2 extends BlockHalfSlab {

	private PointAccess altIcon;
	public static final String[] variantNames;

	public VariantBlock2(boolean half) {
		super(half, Material.MATERIAL_GRAVEL);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public PointAccess getIcon(int side, int meta) {
		// Bits 0 to 2 pick the variant (0 to 7), and bit 3 (value 8) is read separately; for
		// example, meta 13 gives variant 5 with the flag set.
		int dspMeta = meta & 7;
		boolean invSlab = (meta & 8) != 0;

		// On a double slab with bit 8 set, every side is drawn with the side-1 icon.
		if (this.isDouble && invSlab)
			side = 1;

		// Variant 0 uses blockIcon on top and bottom and altIcon on the sides, and variant 6
		// always uses the nether brick side-1 icon. The final blockIcon fallback is never reached,
		// because dspMeta can only be 0 to 7.
		return dspMeta == 0
				? side == 1 || side == 0 ? blockIcon : altIcon
				: dspMeta == 1 ? Blocks.sandstone.getIcon(side)
						: dspMeta == 2
								? Blocks.planks.getIcon(side)
								: dspMeta == 3
										? Blocks.cobblestone.getIcon(side)
										: dspMeta == 4
												? Blocks.brickBlock.getIcon(side)
												: dspMeta == 5
														? Blocks.stonebrick.getIcon(side, 0)
														: dspMeta == 6 ? Blocks.netherBrick.getIcon(1)
																: dspMeta == 7 ? Blocks.quartzBlock.getIcon(side) : blockIcon;
	}

	@Override
	public void registerIcons(IIconRegister reg) {
		blockIcon = reg.registerIcon(encodedStrings[9]);
		altIcon = reg.registerIcon(encodedStrings[2]);
	}

	/**
	 * Returns the slab block name with meta information.
	 */
	@Override
	public String getFullSlabName(int meta) {
		// Out-of-range metadata falls back to entry 0 instead of indexing past the eight names;
		// for example, meta 9 uses index 0.
		if (meta < 0 || meta >= variantNames.length) {
			meta = 0;
		}

		return super.getUnlocalizedName() + "" + variantNames[meta];
	}

	/**
	 * Get the Item that this Block should drop when harvested.
	 */
	@Override
	public Item2 getItemDropped(int meta, Random rng, int fortune) {
		return Item2.getItemFromBlock(Blocks.stoneSlab);
	}

	@Override
	protected ItemStack createStackedBlock(int meta) {
		// Each stack holds two items and keeps only the variant bits; for example, meta 10 gives
		// variant 2.
		return new ItemStack(Item2.getItemFromBlock(Blocks.stoneSlab), 2, meta & 7);
	}

	@Override
	public void getSubItems(Item2 item, CreativeTabs tab, List list) {
		ControlFlags2.getDefaultSlot();
		// The double-slab item lists no variants.
		if (item != Item2.getItemFromBlock(Blocks.doubleStoneSlab)) {
			// every variant except meta 2
			for (int meta = 0; meta <= 7; meta++) {
				if (meta != 2) {
					list.add(new ItemStack(item, 1, meta));
				}
			}
		}
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 95;
		}
		return chars;
	}

	/**
	 * XORs each char in place with modVal and a key that repeats every 7 positions, then returns
	 * the interned string.
	 */
	private static String decodeString(int modVal, char[] charArrayObf) {
		for (int i = 0, l = charArrayObf.length; i < l; i++) {
			charArrayObf[i] ^= modVal ^ switch (i % 7) {
			case 0 -> 102;
			case 1 -> 48;
			case 2 -> 31;
			case 3 -> 87;
			case 4 -> 108;
			case 5 -> 90;
			default -> 95;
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
		String[] strs = new String[11];
		int z = 0;
		char splitChar = 6;
		int modVal = 98;
		while (true) {
			j++;
			v = k.substring(j, j + splitChar);
			strs[z++] = decodeString(modVal, decodeChars(v));
			if ((j += splitChar) >= i)
				break;
			splitChar = k.charAt(j);
		}

		i = (k = "").length();
		j = -1;
		splitChar = 14;
		modVal = 54;
		while (true) {
			j++;
			v = k.substring(j, j + splitChar);
			strs[z++] = decodeString(modVal, decodeChars(v));
			if ((j += splitChar) >= i)
				break;
			splitChar = k.charAt(j);
		}

		encodedStrings = strs;
		encodedName = encodedStrings[7];
		// The order of this array is the metadata order used by getFullSlabName: entry n names
		// variant n.
		variantNames = new String[] { encodedStrings[6], encodedStrings[8], encodedStrings[1], encodedStrings[0],
				encodedStrings[3], encodedStrings[4], encodedStrings[10], encodedStrings[5] };
	}
}
