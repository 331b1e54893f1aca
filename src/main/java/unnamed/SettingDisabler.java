/*
 * A named task whose run sets updateFlag on the game's options to false. getName returns a key
 * built once at class load by stringOf, which XORs each character with the seed and one of seven
 * fixed characters chosen by the index mod 7.
 */
package unnamed;

class SettingDisabler implements Task {
	final OptionsScreen owner;
	private static final String key = stringOf(0x2F, charsOf(""));

	SettingDisabler(final OptionsScreen optionsScreen) {
		this.owner = optionsScreen;
	}

	@Override
	public String getName() {
		return key;
	}

	@Override
	public void run() {
		Game.getInstance().getOptions().updateFlag = false;
	}

	private static char[] charsOf(final String s) {
		final char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= '(';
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
			// For example, index 8 gives 8 % 7 = 1, so that character is XORed with 0x2F ^ 'J'.
			array[index] ^= (char) (seed ^ (index % 7 == 0 ? '2' : (index % 7 == 1 ? 'J' : (index % 7 == 2 ? 'd' : (index % 7 == 3 ? '<' : (index % 7 == 4 ? '^' : (index % 7 == 5 ? '\u0010' : '(')))))));
			++index;
		}
		return new String(array).intern();
	}
}
