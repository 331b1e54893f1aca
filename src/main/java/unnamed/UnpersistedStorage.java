/*
 * Material built from a DropType whose only change is that isSolidTop reports false. A private
 * label string is produced once, when the class loads.
 */
package unnamed;

class UnpersistedStorage extends Material {
	UnpersistedStorage(DropType blockType) {
		super(blockType);
	}

	@Override
	public boolean isSolidTop() {
		return false;
	}
	
	private final static String label =decodeString215(65, toCharArrayXor(""));
	private static  char[] toCharArrayXor(String string) {
		char[] charArray = string.toCharArray();
		char c = 48;
		if (charArray.length < 2) {
			charArray[0] ^= c;
		}
		return charArray;
	}

	/**
	 * XORs each char with the mask combined with one of seven constants chosen by index mod 7, so
	 * the constants cycle every seven characters. The resulting string is interned.
	 */
	private static  String decodeString215(int xorMask, char[] text) {
		char[] chars = text;
		int key = xorMask;
		int length = chars.length;
		int i = 0;
		while (true) {
			int sw = 7;
			if (length <= i) {
				break;
			}

			char c = chars[i];
			int k = key;
			switch (i % sw) {
			case 0:
				k = k ^ 53;
				break;
			case 1:
				k = k ^ 1;
				break;
			case 2:
				k = k ^ 62;
				break;
			case 3:
				k = k ^ 2;
				break;
			case 4:
				k = k ^ 93;
				break;
			case 5:
				k = k ^ 65;
				break;
			default:
				k = k ^ 48;
				break;
			}
			chars[i] = (char) (c ^ k);
			i++;
		}
		return new String(chars).intern();
	}
}
