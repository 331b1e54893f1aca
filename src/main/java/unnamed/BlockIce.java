/*
 * Defines a block built on the lapis material with a slipperiness of 0.98, listed in the blocks
 * creative tab, that drops nothing when broken. The two private helpers at the end build the label
 * string once, when the class loads, by XOR-ing each character.
 */
package unnamed;

import java.util.Random;

public class BlockIce extends Block {

	private static final String label = decodeString(104, xorChars(""));

	public BlockIce() {
		super(Material.MATERIAL_LAPIS);
		slipperiness = 0.98F;
		setCreativeTab(CreativeTabs.blocks);
	}

	@Override
	public int quantityDropped(Random random) {
		// Returning zero means breaking this block yields no item, whatever the random source.
		return 0;
	}

	private static char[] xorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 114);
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;

		int index;
		for (index = 0; length > index; ++index) {
			char[] target = buffer;
			int position = index;
			char current = buffer[index];
			byte mask;
			switch (index % 7) {
			case 0:
				mask = 100;
				break;
			case 1:
				mask = 100;
				break;
			case 2:
				mask = 101;
				break;
			case 3:
				mask = 79;
				break;
			case 4:
				mask = 5;
				break;
			case 5:
				mask = 7;
				break;
			default:
				mask = 114;
			}

			target[position] = (char) (current ^ key ^ mask);
		}

		return (new String(buffer)).intern();
	}
}
