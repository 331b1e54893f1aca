package unnamed;

import java.util.Random;

public class BlockSimpleVariant
extends AttachableBlock {

	private static final String label;
	private static final String[] strings;

	public BlockSimpleVariant(Material material, boolean translucent) {
		super(strings[0], material, translucent);
		this.setCreativeTab(CreativeTabs.buildingBlocks);
	}

	@Override
	public int quantityDropped(Random random) {
		return 0;
	}

	@Override
	public int getTickRate() {
		return 0;
	}

	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	protected boolean canBeReplaced() {
		return true;
	}

	private static char[] splitChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 38);
		}
		return chars;
	}

	private static String decode(int key, char[] chars) {
		char[] target;
		int length = chars.length;
		char[] buffer = chars;
		int baseKey = key;
		for (int i = 0; length > i; i += 1) {
			target = buffer;
			int mask = baseKey;
			target[i] = (char)(target[i] ^ (mask ^ ((i % 7)==0?16:(i % 7)==1?37:(i % 7)==2?15:(i % 7)==3?53:(i % 7)==4?83:(i % 7)==5?90:38)));
		}
		return new String(buffer).intern();
	}

	// Decodes the string table.
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0005';
		int offset = -1;
		while (true) {
			offset++;
			String plain = decode(105, splitChars(packed.substring(offset, offset + chunkLength)));
			decoded[count++] = plain;
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
		label = strings[1];
	}
}
