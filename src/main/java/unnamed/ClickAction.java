/*
 * Runs as a Task that asks the Client singleton to handle button 1, under a name built once at
 * class load by passing a char array through toXorChars and then decryptString.
 */
package unnamed;

class ClickAction implements Task {
	final ButtonInitializer owner;
	private final static String label = decryptString(36, toXorChars(""));

	ClickAction(final ButtonInitializer bix) {
		owner = bix;
	}

	@Override
	public String getName() {
		return label;
	}

	@Override
	public void run() {
		Client.getInstance().handleButton(1);
	}
	
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x19;
		return chars;
	}
	
	/**
	 * Each char j is XORed with i XORed with one of seven fixed keys picked by j % 7, so the key
	 * pattern repeats every seven chars; the rebuilt string is interned.
	 */
	private static String decryptString(int i, char[] ac) {
		for (int j = 0, k = ac.length; k > j; j++) {
			int l = i;
			int i1 = ac[j];
			switch (j % 7) {
			case 0:
				l ^= 12;
				break;

			case 1:
				l ^= 124;
				break;

			case 2:
				l ^= 56;
				break;

			case 3:
				l ^= 37;
				break;

			case 4:
				l ^= 58;
				break;

			case 5:
				l ^= 79;
				break;

			case 6:
				l ^= 25;
				break;
			}
			ac[j] = (char) (i1 ^ l);
		}

		return new String(ac).intern();
	}
}
