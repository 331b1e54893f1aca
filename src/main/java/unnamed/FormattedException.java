/*
 * Exception whose message is a template with an argument array, both passed to MessageException.
 * The no-argument constructor uses the first decoded constant as the template, with no arguments.
 */
package unnamed;

/**
 * Exception built from a message template and its arguments.
 */
public class FormattedException extends MessageException {

	private static final String[] decodedStrings;

	private static final String message;

	/*
	 * Decodes the string constants; after the first entry, each entry's
	 * length is stored in the character before it.
	 */
	static
	{
		String[] strings = new String[2];
		int index = 0;
		String encoded = "";
		int i = encoded.length();
		// Length of the first entry. Later lengths are read from the character that follows each
		// entry.
		int k = 23;
		int j = -1;

		while (true)
		{
			j++;
			// Key used for every entry in this block.
			int n = 84;
			String part = encoded.substring(j, j + k);
			String decoded = decodeString(n, decodeChars(part));
			strings[index++] = decoded;

			// Moves j onto the length character for the next entry. The loop ends once j reaches
			// the end of the string.
			j += k;

			if (j >= i)
				break;

			k = encoded.charAt(j);
		}

		decodedStrings = strings;
		// Only the second entry is kept under a name of its own.
		message = decodedStrings[1];
	}

	public FormattedException() {
		// Passes an empty array rather than null, so the template has no arguments.
		this(decodedStrings[0], new Object[0]);
	}

	public FormattedException(String template, Object[] params) {
		super(template, params);
	}

	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x21;
		return chars;
	}

	private static String decodeString(int key, char[] input) {
		char[] chars = input;
		int j = chars.length;
		for (int i = 0; j > i; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 98;
					break;
				case 1:
					mask = 89;
					break;
				case 2:
					mask = 37;
					break;
				case 3:
					mask = 51;
					break;
				case 4:
					mask = 120;
					break;
				case 5:
					mask = 101;
					break;
				default:
					mask = 33;
					break;
			}
			// XOR with the same key and mask sequence is its own inverse.
			chars[i] = (char)(chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
