/*
 * Builds a crash-report line from the JVM's launch arguments. formatInputArguments reads them
 * through the runtime management bean, keeps only those that start with a prefix from the class's
 * string table, joins them with single spaces, and formats the count and the joined text with
 * another table entry. call() delegates to it, so the report can run it as a Callable. The static
 * initializer fills the table at class load, before any method can read it.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

class JvmArgumentsCallable implements Callable {
	private static final String defaultValue;

	final CrashReport crash;

	private static final String[] strings;

	JvmArgumentsCallable(CrashReport crash)
	{
		this.crash = crash;
	}

	public String formatInputArguments() {
		RuntimeMXBean bean = ManagementFactory.getRuntimeMXBean();
		List args = bean.getInputArguments();
		int argCount = 0;
		StringBuilder content = new StringBuilder();
		// Only whether this result is null matters below; the array's contents are never read
		// here.
		int[] state = CrashReportSection.getSharedArray();
		Iterator iterator = args.iterator();
		// When the state array is present the first element is read without a hasNext() check
		boolean checkNext = state == null;

		// The loop alternates between two passes. A check pass tests hasNext() and returns the
		// formatted result when the arguments are used up. A read pass consumes one argument and
		// then schedules another check.
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext()) {
					return String.format(strings[0], new Object[]{Integer.valueOf(argCount), content.toString()});
				}
				checkNext = false;
				continue;
			}

			String arg = (String)iterator.next();

			if (arg.startsWith(strings[1])) {
				// argCount counts only matching arguments, and the post-increment test puts a
				// space before every match except the first, so matches A and B give "A B" with a
				// count of 2.
				if (argCount++ > 0) {
					content.append(" ");
				}

				content.append(arg);
			}
			checkNext = true;
		}
	}
	
	@Override
	public Object call() throws Exception {
		return this.formatInputArguments();
	}
	
	// Decodes the string table
	static {
		String[] decoded = new String[3];
		int index = 0;
		String source = "";
		int length = "".length();
		char chunkLength = 12;
		int pos = -1;

		// Each pass cuts one chunk, decodes it into the next slot, then reads the next chunk's
		// length from the character right after it. The pre-increment of pos steps over that
		// length character.
		while(true) {
			++pos;
			String value = decodeString(45, toDecodedChars(source.substring(pos, pos + chunkLength)));
			decoded[index++] = value;
			pos += chunkLength;
			if(pos >= length) {
				break;
			}

			chunkLength = source.charAt(pos);
		}

		strings = decoded;
		// The first two entries are used by formatInputArguments, and the third is kept as
		// defaultValue.
		defaultValue = strings[2];
	}
	
	/**
	 * Only a chunk shorter than two characters gets this extra XOR on its first character; longer
	 * chunks pass through unchanged.
	 */
	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 32);
		}

		return chars;
	}

	/**
	 * Each character is XORed in place with the key and a value picked by its index modulo 7, so
	 * the pattern repeats every seven characters; the result is interned.
	 */
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;

		for(int i = 0; length > i; ++i) {
			char[] out = buffer;
			int mask = seed;
			char current = buffer[i];
			byte shift;
			switch(i % 7) {
			case 0:
				shift = 101;
				break;
			case 1:
				shift = 3;
				break;
			case 2:
				shift = 37;
				break;
			case 3:
				shift = 22;
				break;
			case 4:
				shift = 114;
				break;
			case 5:
				shift = 114;
				break;
			default:
				shift = 32;
			}

			out[i] = (char)(current ^ (shift ^ mask));
		}

		return new String(buffer).intern();
	}
}
