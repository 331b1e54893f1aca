package unnamed;

public class TextureBase extends Item2 {
	private int id;
	private static final String[] strings;

	public TextureBase(int n) {
		boolean muted = ButtonWidget2.areSoundsMuted();
		this.id = n;
		this.setCreativeTab(CreativeTabs.textureTab);
		final String[] strings = TextureBase.strings;
		this.setRegisteredName(strings[5]);
		this.setItemName(new StringBuilder(strings[0]).append(this.id).toString());
		this.addTooltipLines(new String[] { strings[1], strings[3], strings[2], strings[4] });
		if (!muted) {
			StateCounter.setCount(StateCounter.getCount() + 1);
		}
	}

	public int getId() {
		return this.id;
	}

	private static char[] toChars(final String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 0x38;
		}
		return charArray;
	}

	private static String decode(final int n, final char[] charArray) {
		for (int length = charArray.length, i = 0; i < length; i++) {
			int n2 = 0;
			switch (i % 7) {
			case 0: {
				n2 = 43;
				break;
			}
			case 1: {
				n2 = 19;
				break;
			}
			case 2: {
				n2 = 18;
				break;
			}
			case 3: {
				n2 = 83;
				break;
			}
			case 4: {
				n2 = 124;
				break;
			}
			case 5: {
				n2 = 65;
				break;
			}
			default: {
				n2 = 56;
				break;
			}
			}
			charArray[i] ^= n ^ n2;
		}
		return new String(charArray).intern();
	}

	static {
		final String[] decoded = new String[6];
		int n = 0;
		String packed = "";
		int length = "".length();
		char n2 = '\u0004';
		int n3 = -1;
		while (true) {
			++n3;
			decoded[n++] = decode(78, toChars(packed.substring(n3, n3 + n2)));
			if ((n3 += n2) >= length) {
				break;
			}
			n2 = packed.charAt(n3);
		}
		packed = "";
		length = "".length();
		n2 = '\u0017';
		n3 = -1;
		while (true) {
			++n3;
			decoded[n++] = decode(91, toChars(packed.substring(n3, n3 + n2)));
			if ((n3 += n2) >= length) {
				break;
			}
			n2 = packed.charAt(n3);
		}
		strings = decoded;
	}
}
