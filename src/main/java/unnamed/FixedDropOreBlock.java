/*
 * Defines a block whose break always yields exactly one item, the item form of
 * Blocks.oreDropBlock, and whose push reaction is STANDARD for every meta. Its registry name is
 * built once, when the class loads, by running a string constant through the XOR helpers below.
 */
package unnamed;

import java.util.Random;

public class FixedDropOreBlock extends RandomStructure {
	private static final String registryName;

	@Override
	public int quantityDropped(Random random) {
		// The Random is ignored, so the amount is fixed and does not vary between breaks.
		return 1;
	}

	@Override
	public Item2 getItemDropped(int data, Random random, int fortune) {
		// Metadata, random and fortune are all ignored, so every variant drops the same item.
		return Item2.getItemFromBlock(Blocks.oreDropBlock);
	}
	
	@Override
	public DropType getPushReactionForMeta(int meta) {
		return DropType.STANDARD;
	}

	private static char[] toCharsForDecode(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			// Only a one-character input gets this extra flip of its first char before the main
			// XOR pass.
			chars[0] ^= 1;
		}
		return chars;
	}

	// xors each char with the key and a repeating 7-entry mask
	private static String decodeString87(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 108;
					break;
				case 1:
					mask = 87;
					break;
				case 2:
					mask = 116;
					break;
				case 3:
					mask = 60;
					break;
				case 4:
					mask = 20;
					break;
				case 5:
					mask = 127;
					break;
				default:
					mask = 1;
					break;
			}
			// Key and mask are combined before being applied. For example, key 114 at position 0
			// uses 114 ^ 108 = 30.
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		// intern() returns the pooled instance, so equal decoded strings share one object.
		return new String(chars).intern();
	}
	
	static {
		registryName = decodeString87(114, toCharsForDecode(""));
    }
}
