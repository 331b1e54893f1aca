/*
 * Defines a leaves-type block with four variants, metas 0 to 3. For each variant it registers a
 * pair of textures: an upper one named prefix + name, and a side one with iconSuffixes[0]
 * appended. All names come from strings decoded in the static initializer.
 */
package unnamed;

import java.util.List;

public class MultiVariantBlock extends LeavesBlock {
	private static final String[] iconSuffixes;
	public static final String[] iconNames;
	private static final String defaultSuffix;
	
	@Override
	public void getSubBlocks(Item2 item, CreativeTabs creativeTabs, List list) {
		// The four fixed stacks match the four entries of iconNames.
		list.add(new ItemStack(item, 1, 0));
		list.add(new ItemStack(item, 1, 1));
		list.add(new ItemStack(item, 1, 2));
		list.add(new ItemStack(item, 1, 3));
    }
	
	@Override
	public void registerIcons(IIconRegister iconRegistry) {
		// Both arrays are sized from iconNames, so a texture's index is the index of its name.
		this.upperTextures = new PointAccess[iconNames.length];
        this.sideTextures = new PointAccess[iconNames.length];
        
        for(int i = 0; i < upperTextures.length; ++i) {
            this.upperTextures[i] = iconRegistry.registerIcon(getTexturePrefix() + "" + iconNames[i]);
            // The side texture is the same path with the first decoded string appended.
            this.sideTextures[i] = iconRegistry.registerIcon(getTexturePrefix() + "" + iconNames[i] + iconSuffixes[0]);
        }
    }

	private static char[] toCharsForDecode(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			// Only a one-character chunk is flipped here before decodeString runs.
			chars[0] ^= 0x71;
		}
		return chars;
	}

	// xors each char with the key and a repeating 7-entry mask
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 53;
					break;
				case 1:
					mask = 79;
					break;
				case 2:
					mask = 110;
					break;
				case 3:
					mask = 11;
					break;
				case 4:
					mask = 120;
					break;
				case 5:
					mask = 124;
					break;
				default:
					mask = 113;
					break;
			}
			// Each char is XORed with key ^ mask[i % 7]. With key 33, position 0 uses 33 ^ 53 =
			// 20.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
	static {
		// strings are stored as length-prefixed chunks in two packed tables
		String[] decoded = new String[6];
		// count indexes decoded across both loops, so the key-28 results come after the key-33
		// ones.
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		int chunkLength = 4;
		int offset = -1;
		while (true) {
			offset++;
			// Each chunk starts one char after the previous one ends, and that skipped char
			// supplies the next chunk's length.
			String chunk = packed.substring(offset, offset + chunkLength);
			decoded[count++] = decodeString(33, toCharsForDecode(chunk));
			offset += chunkLength;
			if (offset >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		packed = "";
		packedLength = "".length();
		chunkLength = 6;
		offset = -1;
		while (true) {
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			// The second table is decoded with key 28 and a first chunk length of 6.
			decoded[count++] = decodeString(28, toCharsForDecode(chunk));
			offset += chunkLength;
			if (offset >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		// iconSuffixes is the decoded array itself, not a copy, so the indices below point into
		// the same six strings.
		iconSuffixes = decoded;
		defaultSuffix = iconSuffixes[3];
		// The variant order here decides which metadata shows which texture pair.
		iconNames = new String[] { iconSuffixes[2], iconSuffixes[4], iconSuffixes[1], iconSuffixes[5] };
	}
}
