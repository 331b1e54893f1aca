/*
 * A task that, when run, switches the client GUI on through the shared Client instance; its name
 * is a string built once when the class loads.
 */
package unnamed;

class EnableAction implements Task {
	final Screen screen;
	private static final String NAME = decodeString63(63,
			toXorChars(""));

	EnableAction(Screen screen) {
		this.screen = screen;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void run() {
		Client.getInstance().setGuiEnabled(true);
	}

	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 24);
		}

		return cs;
	}

	/**
	 * Each char is XORed with the key and with a value picked by its position modulo 7, and the
	 * result is interned.
	 */
	private static String decodeString63(int key, char[] cs) {
		char[] cs2 = cs;
		int i = cs.length;
		int j = key;

		for (int k = 0; i > k; ++k) {
			cs2[k] = (char) (cs2[k] ^ j ^ (k % 7 == 0 ? 26 : (k % 7 == 1 ? 97 : (k % 7 == 2 ? 114 : (k % 7 == 3 ? 76
			    : (k % 7 == 4 ? 65 : (k % 7 == 5 ? 33 : 24)))))));
		}

		return new String(cs2).intern();
	}
}
