/*
 * Base class holding an int value fixed at construction and readable by subclasses, plus a static
 * label decoded once at class load.
 */
package unnamed;

public class ValueFunction {
	protected int value;

	public ValueFunction(int value) {
		this.value = value;
	}

	private static final String label = xorDecode(115, toCharBuffer(
			""));
	/**
	 * A one-character string has its only character XORed with a fixed constant; longer strings
	 * pass through as a new array.
	 */
	private static char[] toCharBuffer(String str) {
        char[] buf = str.toCharArray();
        if (buf.length < 2) {
			buf[0] ^= 63;
		}
        return buf;
    }
	
    /**
     * XORs each character in place with the key and a mask picked by position modulo 7, then
     * interns the result; a second pass with the same key restores the input.
     */
    private static String xorDecode(int key, char[] buf) {
        int mask;        
		char[] data = buf;
        int len = data.length;
        int offset = 0;
        while (len > offset) {
            switch (offset % 7) {
                case 0: {
                    mask = 65;
                    break;
                }
                case 1: {
                    mask = 52;
                    break;
                }
                case 2: {
                    mask = 27;
                    break;
                }
                case 3: {
                    mask = 42;
                    break;
                }
                case 4: {
                    mask = 71;
                    break;
                }
                case 5: {
                    mask = 54;
                    break;
                }
                default: {
                    mask = 63;
                    break;
                }
            }
            data[offset] = (char)((char)key ^ data[offset] ^ (char)mask);
            ++offset;
        }
        return new String(buf).intern();
    }
}
