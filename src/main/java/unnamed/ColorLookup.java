/*
 * Keeps three float tables for red, green and blue exactly as the caller passes them, storing the
 * array references with no copy, and implements PackMetadata. A static string is also built once
 * at class load by the two private helpers.
 */
package unnamed;

public class ColorLookup implements PackMetadata {
	private final float[] redTable;
	private final float[] greenTable;
	private final float[] blueTable;

	public ColorLookup(float[] redTable, float[] greenTable, float[] blueTable) {
		this.redTable = redTable;
		this.greenTable = greenTable;
		this.blueTable = blueTable;
	}

	/**
	 * Only a one-char input has its char XORed with 22; a longer input comes back as its plain
	 * char array.
	 */
	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 22;
		}

		return chars;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeChars(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			// The mask cycles every seven positions, so index 7 reuses the mask of index 0 and
			// index 8 that of index 1.
			int mask = switch (index % 7) {
				case 0 -> 65;
				case 1 -> 16;
				case 2 -> 65;
				case 3 -> 9;
				case 4 -> 64;
				case 5 -> 94;
				default -> 22;
			};
			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return new String(chars).intern();
	}

	private static final String text = decodeChars(79, xorChars(""));

	static {
		String temp = text;
	}
}
