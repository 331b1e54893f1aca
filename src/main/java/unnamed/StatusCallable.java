/*
 * Reports Minecraft.getStatus for the stored Minecraft instance each time call() runs; a separate
 * label string is decoded once in the static initializer.
 */
package unnamed;

import java.util.concurrent.Callable;

class StatusCallable implements Callable {
	final Minecraft owner;
	private static final String label;

	StatusCallable(Minecraft minecraft) {
		this.owner = minecraft;
	}

	public String getStatus() {
		return Minecraft.getStatus(owner);
	}

	@Override
	public Object call() throws Exception {
		return this.getStatus();
	}

	static {
		String decoded = decodeString(36, decodeChars(""));
		label = decoded;
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();

		if (chars.length < 2) {
			chars[0] ^= 86;
		}
		return chars;
	}

	private static String decodeString(int seed, char[] chars) {
		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			// The masks run in reverse order of position here, so position 0 uses 106 and, with
			// seed 36, XORs by 36 ^ 106 = 78.
			if (pos % 7 == 6) {
				mask = 86;
			} else if (pos % 7 == 5) {
				mask = 72;
			} else if (pos % 7 == 4) {
				mask = 55;
			} else if (pos % 7 == 3) {
				mask = 34;
			} else if (pos % 7 == 2) {
				mask = 52;
			} else if (pos % 7 == 1) {
				mask = 108;
			} else {
				mask = 106;
			}

			chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
		}
		return new String(chars).intern();
	}
}
