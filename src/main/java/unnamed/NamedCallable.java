/*
 * Supplies a name on call(): indices 0 to 3 pick fixed entries of a six-string table, and any
 * other index is appended to names[3], so index 7 gives names[3] followed by 7. The static
 * initializer fills the table from two encoded blocks.
 */
package unnamed;

import java.util.concurrent.Callable;

class NamedCallable implements Callable {
	final ParticleManager owner;
	private static final String defaultName;
	private static final String[] names;
	private final int index;

	NamedCallable(ParticleManager owner, int i) {
		this.owner = owner;
		this.index = i;
	}

	public String getName() {
		// Indices 2 and 3 map to names[5] and names[4], not to their own slots.
		return index == 0 ? names[0] : (index == 1 ? names[1] : (index == 2 ? names[5] : (index == 3 ? names[4] : (new StringBuilder(names[3])).append(index).toString())));
	}

	@Override
	public Object call() throws Exception {
		return this.getName();
	}

	static {
		String[] decoded = new String[6];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		char partLength = 12;
		int pos = -1;

		// first block, each part prefixed by its length
		while (true) {
			++pos;
			decoded[count++] = decodeString(69, decodeChars(encoded.substring(pos, pos + partLength)));
			pos += partLength;
			if (pos >= length) {
				break;
			}

			partLength = encoded.charAt(pos);
		}

		// second block, decoded with another seed
		encoded = "";
		length = encoded.length();
		partLength = 23;
		pos = -1;

		while (true) {
			++pos;
			decoded[count++] = decodeString(78, decodeChars(encoded.substring(pos, pos + partLength)));
			pos += partLength;
			if (pos >= length) {
				break;
			}

			partLength = encoded.charAt(pos);
		}

		names = decoded;
		defaultName = names[2];
	}

	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();

		if (chars.length < 2) {
			chars[0] ^= 0x35;
		}
		return chars;
	}

	private static String decodeString(int seed, char[] chars) {
		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			if (pos % 7 == 0) {
				mask = 105;
			} else if (pos % 7 == 1) {
				mask = 81;
			} else if (pos % 7 == 2) {
				mask = 124;
			} else if (pos % 7 == 3) {
				mask = 77;
			} else if (pos % 7 == 4) {
				mask = 126;
			} else if (pos % 7 == 5) {
				mask = 17;
			} else {
				mask = 53;
			}

			// The mask cycles with period 7; at position 0, seed 69 and mask 105 combine to 69 ^
			// 105 = 44.
			chars[pos] = (char) (chars[pos] ^ (seed ^ mask));
		}
		return new String(chars).intern();
	}

}
