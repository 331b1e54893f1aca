/*
 * Turns a tick count into a short duration string. It divides by 20 ticks per second, then by 60,
 * 60, 24 and 365 to get every unit, and picks the largest unit whose value exceeds one half. The
 * number is formatted with StatBase's decimal format, or with String.valueOf for seconds, and a
 * unit suffix from the string table is appended. The table is filled by a two-stage static
 * initializer at class load.
 */
package unnamed;

class TimeFormatter implements NameLookup {
	private static final String label;

	private static final String[] strings;

	TimeFormatter() {
	}

	@Override
	public String getName(int ticks) {
		double seconds = (double) ticks / 20.0D;
		double minutes = seconds / 60.0D;
		Entity[] cacheArray = StatBase.getCacheArray();
		double hours = minutes / 60.0D;
		double days = hours / 24.0D;
		double years = days / 365.0D;
		Entity[] cache = cacheArray;
		String result;
		// Units are tried from largest to smallest, each against the 0.5 threshold. 1000 ticks is
		// 50 s, or 0.833 min, so it is shown in minutes; 500 ticks is 25 s, or 0.417 min, so it
		// stays in seconds.
		if (years > 0.5D) {
			result = (new StringBuilder(String.valueOf(StatBase.getDecimalFormat().format(years)))).append(strings[2]).toString();
		} else if (days > 0.5D) {
			result = (new StringBuilder(String.valueOf(StatBase.getDecimalFormat().format(days)))).append(strings[1]).toString();
		} else if (hours > 0.5D) {
			result = (new StringBuilder(String.valueOf(StatBase.getDecimalFormat().format(hours)))).append(strings[5]).toString();
		} else if (minutes > 0.5D) {
			result = (new StringBuilder(String.valueOf(StatBase.getDecimalFormat().format(minutes)))).append(strings[3]).toString();
		} else {
			// Seconds skip the shared decimal format, so 25 s prints as the raw double 25.0.
			result = (new StringBuilder(String.valueOf(seconds))).append(strings[0]).toString();
		}

		// The counter is bumped only when the cache array is null; this has no effect on the
		// returned text.
		if (cache == null) {
			int counter = Entity.getCounter();
			Entity.setCounter(counter + 1);
		}

		return result;
	}

	// Decodes the string table in two passes with different keys
	static {
		String[] decoded = new String[6];
		int index = 0;
		String source = "";
		int length = "".length();
		char chunkLength = 2;
		int pos = -1;

		// Chunks of the first source are decoded with key 105, then chunks of the second source
		// with key 15. When the second source ends, the table is published and label takes its
		// fifth entry.
		outer:
		while (true) {
			int key = 105;
			++pos;
			String chunk = source.substring(pos, pos + chunkLength);
			int stage = -1;

			while (true) {
				String value = decodeString(key, toDecodedChars(chunk));
				switch (stage) {
				case 0:
					decoded[index++] = value;
					pos += chunkLength;
					if (pos >= length) {
						strings = decoded;
						label = strings[4];
						break outer;
					}

					chunkLength = source.charAt(pos);
					break;
				default:
					decoded[index++] = value;
					pos += chunkLength;
					if (pos >= length) {
						source = "";
						length = "".length();
						chunkLength = 11;
						pos = -1;
					} else {
						chunkLength = source.charAt(pos);
						continue outer;
					}
				}

				key = 15;
				++pos;
				chunk = source.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		// Only a chunk shorter than two characters gets this extra XOR.
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 13);
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;

		for (int i = 0; length > i; ++i) {
			char[] out = buffer;
			int mask = seed;
			char current = buffer[i];
			byte shift;
			// The XOR value depends on the character index modulo 7 combined with the key.
			switch (i % 7) {
			case 0:
				shift = 96;
				break;
			case 1:
				shift = 87;
				break;
			case 2:
				shift = 59;
				break;
			case 3:
				shift = 126;
				break;
			case 4:
				shift = 103;
				break;
			case 5:
				shift = 39;
				break;
			default:
				shift = 13;
			}

			out[i] = (char) (current ^ (shift ^ mask));
		}

		return (new String(buffer)).intern();
	}
}
