/*
 * Pairs a chunk position with an NBT compound tag in two public final fields that are set once by
 * the constructor and never reassigned. A static string is also computed once at class load.
 */
package unnamed;

class ContextPair {
	public final ChunkPos level;
	public final NBTTagCompound tag;

	public ContextPair(ChunkPos level, NBTTagCompound tag) {
		this.level = level;
		this.tag = tag;
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 18;
		}

		return chars;
	}

	// XORs every char with the key and a mask chosen by its position
	private static String decodeChars(int key, char[] chars) {
		// Each char is XORed with both the key and a mask picked by index % 7, so the mask pattern
		// repeats every seven chars.
		for (int index = 0; index < chars.length; index++) {
			int mask = switch (index % 7) {
				case 0 -> 114;
				case 1 -> 104;
				case 2 -> 32;
				case 3 -> 111;
				case 4 -> 44;
				case 5 -> 75;
				default -> 18;
			};
			chars[index] = (char) (chars[index] ^ key ^ mask);
		}

		return new String(chars).intern();
	}

	private static final String text = decodeChars(84, xorChars(""));

	static {
		String temp = text;
	}
}
