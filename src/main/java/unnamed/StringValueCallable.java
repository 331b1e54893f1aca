/*
 * Wraps a ServerPipeline and a ClientHandler so that the handler's toString result can be obtained
 * through the Callable interface, such as when the object is handed to an executor. A label string
 * is decoded and interned when the class loads.
 */
package unnamed;

import java.util.concurrent.Callable;

class StringValueCallable implements Callable {
	private static final String label = decodeString(113, toXorChars(""));

	final ServerPipeline source;
	private final ClientHandler value;

	static {
		final String label = StringValueCallable.label;
	}

	StringValueCallable(final ServerPipeline source, final ClientHandler value) {
		this.source = source;
		this.value = value;
	}

	/**
	 * Calls toString on the handler at each invocation, so the result reflects the handler's state
	 * at that moment; a null handler makes this throw NullPointerException.
	 */
	public String stringValue() {
		return this.value.toString();
	}

	@Override
	public Object call() throws Exception {
		return this.stringValue();
	}

	private static char[] toXorChars(final String input) {
		final char[] xorStrings = input.toCharArray();
		// A one-character input gets an extra XOR with 0x4f first.
		if (xorStrings.length < 2)
			xorStrings[0] ^= 0x4f;
		return xorStrings;
	}

	// XOR-decodes an obfuscated string
	private static String decodeString(final int key, final char[] xorStrings) {
		final int n = xorStrings.length;
		// Each char is XORed with the key and a value chosen by its index modulo 7.
		for (int length = n, i = 0; length > i; ++i) {
			final char[] array = xorStrings;
			final int n2 = i;
			array[n2] ^= key ^ switch (i % 7) {
			case 0: {
				yield 102;
			}
			case 1: {
				yield 48;
			}
			case 2: {
				yield 104;
			}
			case 3: {
				yield 34;
			}
			case 4: {
				yield 101;
			}
			case 5: {
				yield 32;
			}
			default: {
				yield 79;
			}
			};
		}
		return new String(xorStrings).intern();
	}
}
