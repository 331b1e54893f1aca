/*
 * Defines an instant-break block that stands in for six log appearances, indexed 0 to 5. Index 0
 * is baseLog, 1 is plainLog, and 2 to 5 are variantLog with submeta 0 to 3. getVariantMeta turns a
 * log block and its meta into that index, while getVariantPair and createStackFor turn an index
 * back into a block, meta or stack. getVariantState borrows each log's textures. Breaking it on
 * the server spawns a WebSpinnerMob instead of dropping items. The variant names come from packed
 * strings decoded in the static initializer.
 */
package unnamed;

import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.tuple.ImmutablePair;

public class LogVariantBlock extends Block {
	private static final String prefix;
	public static final String[] variantNames;
	
	public LogVariantBlock() {
		super(Material.MATERIAL_PLANT);

		// Hardness 0 lets the block break at once.
		setHardness(0.0F);
		setCreativeTab(CreativeTabs.decorations);
	}

	@Override
	public PointAccess getVariantState(int side, int variant) {
		// Shares the index table with getVariantPair and createStackFor, so changing it in one
		// place needs the same change in the others.
		switch (variant) {
			case 1:
				return Blocks.plainLog.getSideIcon(side);
			case 2:
				return Blocks.variantLog.getSideIcon(side);
			case 3:
				// Indices 3 to 5 use variantLog's own variant states 1 to 3 instead of its plain
				// side icon.
				return Blocks.variantLog.getVariantState(side, 1);
			case 4:
				return Blocks.variantLog.getVariantState(side, 2);
			case 5:
				return Blocks.variantLog.getVariantState(side, 3);
			default: return Blocks.baseLog.getSideIcon(side);
		}
	}
	
	@Override
	public void registerIcons(IIconRegister iconRegister) {
	}

	@Override
	public int quantityDropped(Random random) {
		// Zero items are dropped, and breaking instead spawns the mob in the overrides below.
		return 0;
	}
	
	public static boolean isLogBlock(Block block) {
		return block == Blocks.baseLog || block == Blocks.plainLog || block == Blocks.variantLog;
	}
	
	/**
	 * Inverse of getVariantPair. (variantLog, 2) gives 4 and (plainLog, 0) gives 1. plainLog with
	 * a nonzero meta, or any other block, falls through to 0, which maps back to baseLog.
	 */
	public static int getVariantMeta(Block block, int blockMeta) {
		if (blockMeta == 0) {
			if (block == Blocks.plainLog) {
				return 1;
			} else if (block == Blocks.variantLog) {
				return 2;
			}
		} else if (block == Blocks.variantLog) {
			switch (blockMeta) {
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 5;
			}
		}
		return 0;
	}
	
	/**
	 * Returns a raw pair whose left is the log block and whose right is its metadata, boxed as an
	 * Integer.
	 */
	public static ImmutablePair getVariantPair(int meta) {
		switch (meta) {
			case 1:
				return new ImmutablePair(Blocks.plainLog, 0);
			case 2:
				return new ImmutablePair(Blocks.variantLog, 0);
			case 3:
				return new ImmutablePair(Blocks.variantLog, 1);
			case 4:
				return new ImmutablePair(Blocks.variantLog, 2);
			case 5: 
				return new ImmutablePair(Blocks.variantLog, 3);
			default: 
				return new ImmutablePair(Blocks.baseLog, 0);
    	}
	}
	
	@Override
	protected ItemStack createStackFor(int meta) {
		// Uses the same index table as getVariantPair, giving one-item stacks whose damage carries
		// the log's submeta.
		switch (meta) {
			case 1:
				return new ItemStack(Blocks.plainLog);
			case 2:
				return new ItemStack(Blocks.variantLog);
			case 3: 
				return new ItemStack(Blocks.variantLog, 1, 1);
			case 4: 
				return new ItemStack(Blocks.variantLog, 1, 2);
			case 5: 
				return new ItemStack(Blocks.variantLog, 1, 3);
			default: 
				return new ItemStack(Blocks.baseLog);
    	}
	}
	
	@Override
	public void dropBlockAsItemWithChance(World2 world, int x, int y, int z, int meta, float chance, int fortune) {
		// Replaces the normal drop, with chance and fortune ignored. The spawn happens only where
		// world.isRemote is false, that is, on the server.
		if (!world.isRemote) {
			WebSpinnerMob spider = new WebSpinnerMob(world);
            // The 0.5 offsets centre the mob on the block in x and z, and it stands at the block's
            // base y.
            spider.setLocationAndAngles(x + 0.5D, (double)y, (double)z + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(spider);
            spider.spawnParticles();
		}
	}

	@Override
	public void onBlockDestroyed(World2 world, int x, int y, int z, int meta) {
		// Spawns the same mob as dropBlockAsItemWithChance, then still runs the superclass
		// handling.
		if (!world.isRemote)
        {
			WebSpinnerMob spider = new WebSpinnerMob(world);
            spider.setLocationAndAngles(x + 0.5D, (double)y, (double)z + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(spider);
            spider.spawnParticles();
        }
		super.onBlockDestroyed(world, x, y, z, meta); 
	}

	@Override
	public int getDamageValue(World2 world, int x, int y, int z) {
		// The damage value is the raw block metadata, so a picked stack keeps its 0 to 5 index.
		return world.getBlockMetadata(x, y, z);
	}

	@Override
	public void getSubBlocks(Item2 item, CreativeTabs tabs, List list) {
		// Adds one stack per variant name, with damage 0 up to length-1, so the list length
		// follows variantNames.
		for (int i = 0; i < variantNames.length; i++) {
			list.add(new ItemStack(item, 1, i));
		}
	}

	private static char[] toCharsForDecode(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			// Only a one-character chunk gets this extra flip before decodeString runs.
			chars[0] ^= 0x60;
		}
		return chars;
	}

	// xors each char with the key and a repeating 7-entry mask
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 100;
					break;
				case 2:
					mask = 76;
					break;
				case 3:
					mask = 95;
					break;
				case 4:
					mask = 7;
					break;
				case 5:
					mask = 29;
					break;
				default:
					mask = 96;
					break;
			}
			// Each char is XORed with key ^ mask[i % 7]. With key 3, position 0 uses 3 ^ 14 = 13.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
	static {
		// strings are stored as length-prefixed chunks in two packed tables
		String[] decoded = new String[7];
		// count is the next free slot in decoded and carries on across both loops, so the second
		// table's strings follow the first's.
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		// Only the first chunk has a fixed length. Each later length is read from the char just
		// after the previous chunk.
		int chunkLength = 5;
		int offset = -1;
		while (true) {
			offset++;
			// A chunk of length 5 occupies positions 0 to 4, position 5 holds the next length, and
			// the next chunk starts at 6, because offset is incremented before every read.
			String chunk = packed.substring(offset, offset + chunkLength);
			decoded[count++] = decodeString(3, toCharsForDecode(chunk));
			offset += chunkLength;
			// The loop stops once offset reaches the end of the packed table, so there is no
			// length prefix after the last chunk.
			if (offset >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		// The second table is decoded the same way but with key 83 and a first chunk length of 6.
		packed = "";
		packedLength = "".length();
		chunkLength = 6;
		offset = -1;
		while (true) {
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			decoded[count++] = decodeString(83, toCharsForDecode(chunk));
			offset += chunkLength;
			if (offset >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		prefix = decoded[2];
		// The position in this array is the item damage that getSubBlocks assigns, so reordering
		// it renumbers the listed variants.
		variantNames = new String[] { decoded[3], decoded[5], decoded[0], decoded[4], decoded[6], decoded[1] };
	}
}
