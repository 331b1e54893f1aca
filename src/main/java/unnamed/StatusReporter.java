package unnamed;

import java.util.concurrent.Callable;

class StatusReporter implements Callable {
	private static final String label;
	final PlayerData playerData;
	private static final String[] s;

	StatusReporter(PlayerData statusbarutils) {
		this.playerData = statusbarutils;
	}

	public String describe() {
		return String.format(s[1], PlayerData.peekGameType(this.playerData)
				.getName(), PlayerData.peekGameType(this.playerData).getId(), PlayerData
				.peekSleeping(this.playerData), PlayerData
				.peekInvulnerable(this.playerData));
	}

	@Override
	public Object call() throws Exception {
		return this.describe();
	}

	private static char[] toChars(final String s) {
		char[] charArray = s.toCharArray();
		if (charArray.length < 2) {
			charArray[0] ^= 0x36;
		}
		return charArray;
	}

	private static String decode(final int n, final char[] charArray) {
		for (int length = charArray.length, i = 0; i < length; i++) {
			int n2 = 0;
			switch (i % 7) {
			case 0: {
				n2 = 27;
				break;
			}
			case 1: {
				n2 = 85;
				break;
			}
			case 2: {
				n2 = 95;
				break;
			}
			case 3: {
				n2 = 53;
				break;
			}
			case 4: {
				n2 = 94;
				break;
			}
			case 5: {
				n2 = 32;
				break;
			}
			default: {
				n2 = 54;
				break;
			}
			}
			charArray[i] ^= n ^ n2;
		}
		return new String(charArray).intern();
	}

	static {
		final String[] s2 = new String[2];
		int n = 0;
		final String packed = "";
		final int length = "".length();
		char n2 = '\u000b';
		int n3 = -1;
		while (true) {
			++n3;
			s2[n++] = decode(14, toChars(packed.substring(n3, n3 + n2)));
			if ((n3 += n2) >= length) {
				break;
			}
			n2 = packed.charAt(n3);
		}
		s = s2;
		label = s[0];
	}
}
