/*
 * Holds a creature and an entity in public fields, and on apply passes both, together with the
 * given value, to the enchantment's onUserHurt. Callers set position and counter before calling
 * apply. The constructor taking an Object ignores its argument and delegates to the private one.
 */
package unnamed;

final class WritableEntry implements Writable {
	public CreatureEntity position;
	public Entity counter;
	private static final String label = decodeString(19, toDecodedChars(""));

	private WritableEntry() {
	}

	@Override
	public void apply(Enchantment2 enchantment, int value) {
		// The fields are read at call time, so reassigning them between calls changes what the
		// next enchantment receives.
		enchantment.onUserHurt(this.position, this.counter, value);
	}

	WritableEntry(Object unused) {
		this();
	}

	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		// Only a chunk shorter than two characters gets this extra XOR.
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 21);
		}

		return chars;
	}

	/**
	 * Each character is XORed with the key and an index-modulo-7 value, then the string is
	 * interned.
	 */
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;

		for (int i = 0; length > i; ++i) {
			char[] out = buffer;
			int mask = seed;
			char current = buffer[i];
			byte shift;
			switch (i % 7) {
			case 0:
				shift = 55;
				break;
			case 1:
				shift = 78;
				break;
			case 2:
				shift = 32;
				break;
			case 3:
				shift = 81;
				break;
			case 4:
				shift = 48;
				break;
			case 5:
				shift = 43;
				break;
			default:
				shift = 21;
			}

			out[i] = (char) (current ^ (shift ^ mask));
		}

		return (new String(buffer)).intern();
	}
}
