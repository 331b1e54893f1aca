/*
 * A Callable whose call() returns the text from IntArrayPool.describe() by way of
 * getVersionString(), so any exception describe() raises reaches whoever runs the task; the
 * CrashReport given to the constructor is stored, but no method here reads it.
 */
package unnamed;

import java.util.concurrent.Callable;

class NameLookupTask implements Callable {
	private static final String text = decode(72, toChars(""));
	final CrashReport crashReport_and;

	static {
		String textCopy = text;
	}

	NameLookupTask(CrashReport report) {
		this.crashReport_and = report;
	}

	public String getVersionString() throws SecurityException, NoSuchFieldException,
			IllegalAccessException, IllegalArgumentException {
		return IntArrayPool.describe();
	}

	@Override
	public Object call() throws Exception {
		return this.getVersionString();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x42;
		}
		return chars;
	}

	/**
	 * Each character is XORed with the key combined with a mask picked by its position modulo 7,
	 * and the result is interned so that equal outputs share one instance.
	 */
	private static String decode(int key, char[] chars) {
		int length = chars.length;
		for (int pos = 0; length > pos; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 77;
				break;
			case 1:
				mask = 61;
				break;
			case 2:
				mask = 89;
				break;
			case 3:
				mask = 15;
				break;
			case 4:
				mask = 59;
				break;
			case 5:
				mask = 59;
				break;
			default:
				mask = 66;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
