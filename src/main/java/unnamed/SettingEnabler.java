/*
 * A named task whose run sets enabled on the game's settings to true. getName returns a key built
 * once at class load by stringOf, which XORs each character with the seed and one of seven fixed
 * characters chosen by the index mod 7.
 */
package unnamed;

class SettingEnabler implements Task {
	final MainMenuListener owner;
	private static final String key = stringOf(0x72, charsOf(""));

	SettingEnabler(final MainMenuListener listener) {
		this.owner = listener;
	}

	@Override
	public String getName() {
		return key;
	}

	@Override
	public void run() {
		Game.getInstance().getSettings().enabled = true;
	}

	private static char[] charsOf(final String s) {
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= '\u001b';
		}
		return charArray;
	}

	private static String stringOf(final int seed, final char[] array) {
		final int length = array.length;
		int index = 0;
		while (true) {
			if (length <= index) {
				break;
			}
			// For example, index 9 gives 9 % 7 = 2, so that character is XORed with 0x72 ^ 'B'.
			array[index] ^= (char) (seed ^ (index % 7 == 0 ? 'B' : (index % 7 == 1 ? '\t' : (index % 7 == 2 ? 'B' : (index % 7 == 3 ? '3' : (index % 7 == 4 ? '\u0019' : (index % 7 == 5 ? '?' : '\u001b')))))));
			++index;
		}
		return new String(array).intern();
	}
}
