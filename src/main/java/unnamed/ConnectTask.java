package unnamed;

class ConnectTask implements Runnable {
	final ConnectionManager client;
	private final String username, password;
	private final int retries;
	
	private static final String serverHost = decode(91, toChars(""));
	
	ConnectTask(ConnectionManager client, String username, String password, int retries) {
		this.client = client;
		this.username = username;
		this.password = password;
		this.retries = retries;
	}
	
	@Override
	public void run() {
		try {
			client.connect(serverHost, 5555, username, password, retries);
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x12;
		}
		return chars;
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 77;
				break;
			case 1:
				mask = 117;
				break;
			case 2:
				mask = 127;
				break;
			case 3:
				mask = 76;
				break;
			case 4:
				mask = 25;
				break;
			case 5:
				mask = 45;
				break;
			default:
				mask = 18;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
