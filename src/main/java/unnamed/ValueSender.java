/*
 * Refreshes the owning picker screen's host on each event, then registers a listener carrying the
 * stored layer type as text and a zero-valued property; the listener name and property keys come
 * from a string table built once at class load.
 */
package unnamed;

class ValueSender implements PostProcessor {

	private final ModelLayerType value;
	final OptionPickerScreen owner;
	private static final String[] strings;

	ValueSender(OptionPickerScreen owner, ModelLayerType value) {
		this.owner = owner;

		this.value = value;
	}

	/**
	 * Nothing is cached between calls: every event builds and registers a fresh listener.
	 */
	@Override
	public void handle(Stateful event) {
		OptionPickerScreen.getHost(this.owner).refresh();
		(new ListenerBuilder()).setName(strings[2]).putProperty(strings[1], Integer.valueOf(0)).putProperty(strings[0], this.value.toString()).register();
	}

	private static char[] toCharArrayXor(String source) {
		char[] toCharArray = source.toCharArray();
		if (toCharArray.length < 2) {
			toCharArray[0] ^= 8;
		}

		return toCharArray;
	}

	/**
	 * Each char is XORed with key ^ mask, the mask cycling through seven values by index modulo 7;
	 * the result is interned.
	 */
	private static String decryptString(int key, char[] chars) {
		int length = chars.length;

		for (int i = 0; length > i; ++i) {
			int mask;

			switch (i % 7) {
				case 0: {
					mask = 126;
					break;
				}
				case 1: {
					mask = 103;
					break;
				}
				case 2: {
					mask = 37;
					break;
				}
				case 3: {
					mask = 117;
					break;
				}
				case 4: {
					mask = 103;
					break;
				}
				case 5: {
					mask = 97;
					break;
				}
				default: {
					mask = 8;
					break;
				}
			}

			chars[i] ^= (char) (key ^ mask);
		}

		return new String(chars).intern();
	}

	// Decodes the string table in length-prefixed chunks
	static {
		String[] decoded = new String[3];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\f';
		int position = -1;

		// After each chunk, position lands on the next length char; the loop stops once position
		// reaches the data length.
		while (true) {
			position++;
			String value = decryptString(96, toCharArrayXor(data.substring(position, position + chunkLength)));
			decoded[count++] = value;
			if ((position += chunkLength) >= dataLength) {
				break;
			}
			chunkLength = data.charAt(position);
		}

		strings = decoded;
	}
}
