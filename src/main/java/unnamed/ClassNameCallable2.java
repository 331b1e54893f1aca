/*
 * Wraps a PacketSerializer together with an ObjectCache kept in a package-visible field. When run
 * as a Callable, it returns the runtime class name of the wrapped serializer.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameCallable2 implements Callable {

	private static final String prefix = xorDecode(55, toCharsXor(""));

	static {
		String decoded = prefix;
	}

	private final PacketSerializer source;

	final ObjectCache owner;

	ClassNameCallable2(ObjectCache serializationPresence, PacketSerializer packetSerializer) {
        this.owner = serializationPresence;
        this.source = packetSerializer;
	}

	/**
	 * Uses the serializer's concrete runtime class, so a subclass yields its own name rather than
	 * PacketSerializer.
	 */
	public String getSourceClassName() {
        return this.source.getClass().getName();
	}

	/**
	 * Delegates to getSourceClassName, so the result is always a String despite the raw Object
	 * return type.
	 */
	@Override
	public Object call() throws Exception {
		return this.getSourceClassName();
	}

	/**
	 * The extra XOR on the first element applies only to arrays shorter than two characters;
	 * longer arrays pass through unchanged.
	 */
	private static char[] toCharsXor(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7b;
        }
        return chars;
	}

	/**
	 * Rewrites the array in place, XORing each character with seed XOR a key chosen by position
	 * modulo 7, then interns the result; with seed 55, position 8 hits case 1, so its mask is 55 ^
	 * 108 = 91.
	 */
	private static String xorDecode(int seed, char[] chars) {
        int length = chars.length;
        int pos = 0;
        while (true) {
            if (length <= pos) {
                return new String(chars).intern();
            }
            int key;
            switch (pos % 7) {
                case 0: {
                    key = 50;
                    break;
                }
                case 1: {
                    key = 108;
                    break;
                }
                case 2: {
                    key = 116;
                    break;
                }
                case 3: {
                    key = 59;
                    break;
                }
                case 4: {
                    key = 40;
                    break;
                }
                case 5: {
                    key = 127;
                    break;
                }
                default: {
                    key = 123;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            ++pos;
        }
	}
}
