/*
 * Callable whose call returns a one-line summary of entry counts, byte sizes and megabyte sizes.
 * The text is put together from decoded fragments. The static block decodes two encoded blocks
 * into one seven-entry table. The owner passed in is stored as a field.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Builds a memory usage summary line.
 */
class MemoryUsageTask implements Callable {

	final Minecraft owner;

	private static final String label;

	private static final String[] decodedStrings;

	/*
	 * Decodes the string constants, which come in two encoded blocks
	 * decoded with the keys 119 and 57.
	 */
	static {
		// Seven slots hold the entries from both blocks, filled in order.
		String[] strings = new String[7];
		int index = 0;
		String encoded = "";
		int i = encoded.length();
		int k = 9;
		int j = -1;
		int n = 119;
		boolean secondBlock = false;

		while (true)
		{
			j++;
			String part = encoded.substring(j, j + k);
			String decoded = decodeString(n, decodeChars(part));
			strings[index++] = decoded;

			j += k;

			// While characters remain, the next entry's length is read from the character at j.
			if (j < i)
			{
				k = encoded.charAt(j);
				continue;
			}

			if (secondBlock)
				break;

			// After the first block ends, the state is reset for the second block, whose first
			// entry is 2 chars long and uses key 57.
			encoded = "";
			i = encoded.length();
			k = 2;
			j = -1;
			n = 57;
			secondBlock = true;
		}

		decodedStrings = strings;
		label = decodedStrings[1];
	}

	MemoryUsageTask(Minecraft owner) {
		this.owner = owner;
	}

	public String describeMemory()
	{
		String[] components = decodedStrings;
		// Both counts are fixed at zero; each entry is taken as 56 bytes.
		int entries = 0;
		// Each entry counts as 56 bytes. Megabytes come from two integer divisions by 1024, so
		// 20000 entries give 1120000 bytes, then 1093, then 1 MB.
		int entryBytes = 56 * entries;
		int entryMB = entryBytes / 1024 / 1024;

		int cachedEntries = 0;
		int cachedBytes = 56 * cachedEntries;
		int cachedMB = cachedBytes / 1024 / 1024;
		// Fragments are taken in the order 5, 3, 6, 2, 4, 0 between the numbers. Index 1, the
		// label, is not part of this text.
		return String.valueOf(entries) + components[5] + entryBytes + components[3] + entryMB + components[6] + cachedEntries + components[2] + cachedBytes + components[4] + cachedMB + components[0];
	}

	@Override
	public Object call() throws Exception {
		return describeMemory();
	}

	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 0x27;
		return chars;
	}

	private static String decodeString(int key, char[] input) {
		char[] chars = input;
		int j = chars.length;
		for (int i = 0; j > i; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 93;
					break;
				case 1:
					mask = 27;
					break;
				case 2:
					mask = 2;
					break;
				case 3:
					mask = 86;
					break;
				case 4:
					mask = 23;
					break;
				case 5:
					mask = 65;
					break;
				default:
					mask = 39;
					break;
			}
			chars[i] = (char)(chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
