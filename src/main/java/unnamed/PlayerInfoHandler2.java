/*
 * Handles a post-processing event for a main-menu screen. When the client is ready it sends a chat
 * message as the screen's server player and, depending on CreativeListener.b(), a PLAYER_INFO
 * packet; otherwise it sends only the packet. It then closes the screen. The message texts come
 * from a table filled at class load.
 */
package unnamed;

class PlayerInfoHandler2 implements PostProcessor {
	private static final String[] strings;

	final MainMenuScreen2 gui;

	PlayerInfoHandler2(MainMenuScreen2 gui) {
		this.gui = gui;
	}

	@Override
	public void handle(Stateful event) {
		// Only whether this is null is tested. In the ready case a non-null result suppresses the
		// packet, so only the chat message goes out.
		int[] state = CreativeListener.b();
		if (Client.getInstance().isReady()) {
			MainMenuScreen2.getServer(this.gui).player.sendChatMessage(strings[1]);
			if (state == null) {
				PacketType.PLAYER_INFO.send(strings[0], 5);
			}
		} else {
			PacketType.PLAYER_INFO.send(strings[0], 5);
		}

		// closeScreen runs on every path, after the message or the packet.
		MainMenuScreen2.getServer(this.gui).closeScreen();
	}

	// Decodes the string table
	static {
		String[] decoded = new String[2];
		int index = 0;
		String source = "";
		int length = "".length();
		char chunkLength = 66;
		int pos = -1;

		// One chunk per pass is decoded with key 79; the character after each chunk gives the next
		// chunk's length.
		while (true) {
			++pos;
			String value = decodeString(79, toDecodedChars(source.substring(pos, pos + chunkLength)));
			decoded[index++] = value;
			pos += chunkLength;
			if (pos >= length) {
				break;
			}

			chunkLength = source.charAt(pos);
		}

		strings = decoded;
	}

	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		// Only a chunk shorter than two characters gets this extra XOR.
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 123);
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
				shift = 92;
				break;
			case 1:
				shift = 21;
				break;
			case 2:
				shift = 17;
				break;
			case 3:
				shift = 116;
				break;
			case 4:
				shift = 91;
				break;
			case 5:
				shift = 121;
				break;
			default:
				shift = 123;
			}

			out[i] = (char) (current ^ (shift ^ mask));
		}

		return (new String(buffer)).intern();
	}
}
