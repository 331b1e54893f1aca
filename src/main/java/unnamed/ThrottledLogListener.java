/*
 * A LogSink that ignores errors, text, warnings and flushes, and passes only codes to the
 * GameServer logger, at most once per second. Each logged line is decodedStrings[0] followed by
 * the code.
 */
package unnamed;

class ThrottledLogListener implements LogSink {
	private long lastLogTime;
	final GameServer server;
	private static final String[] decodedStrings;
	ThrottledLogListener(final GameServer server) {
		this.server = server;
		// The window starts at construction, so a code arrives only after a full second has passed
		// since then.
		lastLogTime = System.currentTimeMillis();
	}

	@Override
	public void flush() { }

	// Logs the value at most once per second.
	@Override
	public void writeCode(int code) {
		// For example, after a log at time t, codes at t+0.4s and t+0.9s are dropped, while one at
		// t+1.2s is logged and starts a new window.
		if (System.currentTimeMillis() - lastLogTime >= 1000L) {
			lastLogTime = System.currentTimeMillis();
			GameServer.getLogger().info(new StringBuilder(decodedStrings[0]).append(code).append("").toString());
		}
	}

	@Override
	public void writeError(String message) { }

	@Override
	public void writeText(String message) { }

	@Override
	public void writeWarning(String message) { }
	private static char[] toCharArrayMasked (String s) {
		char[] c = s.toCharArray();
		if (c.length<2) {
			c[0] ^= 16;
		}
		return c;
	}
	 private static String unmaskString(int key, char[] data) {
		  for (int i = 0, j = data.length; i < j; i++){
			  data[i] ^= key ^ mask[i % mask.length];
		  }
		  return new String(data).intern();
	  }
	 private static final int[] mask = { 106, 72, 44, 44, 23, 45, 16 };
	 private static final String unusedConstant;
	static {
		  // The encoded text is read as chunks, and each chunk after the first is preceded by a
		  // character holding its length.
		  String[] strName = new String[2];
		  int strIndex = 0;
		  String encodedString = "";
		  int take = encodedString.length();
		  int next = 14;
		  int start = -1;
		  while (true) {
			  start++;
			  strName[strIndex++] = unmaskString(114, toCharArrayMasked(encodedString.substring(start, start + next)));
			  if ((start += next) >= take) {
				  break;
			  }
			  next = encodedString.charAt(start);
		  }
		  decodedStrings = strName;
		  unusedConstant = decodedStrings[1];
	  }
}
