package unnamed;

import java.util.List;

public class TitledPanel extends TitledEntryList {
	private static final String[] strings;

	public TitledPanel(final Minecraft game2, final int left, final int right, final List queue) {
		super(game2, left, right, queue);
	}

	@Override
	protected String getTitle() {
		return Translations.translate(strings[1], new Object[0]);
	}

	static {
		// Decodes the packed string constants.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000b';
		int offset = -1;
		while (true) {
			offset++;
			String value = decodeString(70, toCharBuffer(packed.substring(offset, offset + chunkLength)));
			decoded[count++] = value;
			if ((offset += chunkLength) >= packedLength) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
		titleKey2 = strings[0];
	}

	private static final String titleKey2;

	private static char[] toCharBuffer(final String value) {
		char[] chars = value.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x44;
		}
		return chars;
	}

	private static String decodeString(final int key, final char[] chars) {
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 55;
					break;
				case 1:
					mask = 114;
					break;
				case 2:
					mask = 113;
					break;
				case 3:
					mask = 12;
					break;
				case 4:
					mask = 104;
					break;
				case 5:
					mask = 90;
					break;
				default:
					mask = 68;
					break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
