/*
 * Collects bytes in memory and, on close, hands them to the owning RegionFile together with the
 * index and channel fixed at construction. The owner receives the internal buffer and the count of
 * bytes written directly, rather than a copy from toByteArray.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class OutputBuffer extends ByteArrayOutputStream {
	private static final String name = decode(13, toChars(""));
	
	final RegionFile owner;
	private int index;
	private int channel;
	
	public OutputBuffer(RegionFile owner, int index, int channel) {
		// 8096 is only the starting capacity; ByteArrayOutputStream grows the buffer as writes
		// need.
		super(8096);
		this.owner = owner;
		this.index = index;
		this.channel = channel;
	}
	
	@Override
	public void close() throws IOException {
		// Only the first count bytes of buf hold written data, and each call to close calls write
		// again.
		this.owner.write(this.index, this.channel, this.buf, this.count);
	}
	
	private static char[] toChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u0016';
        }
        return chars;
    }
    
    // XORs every char with the key combined with a position-dependent mask
    private static String decode(final int key, final char[] chars) {
        final int length = chars.length;
        int n = 0;
        while (true) {
            if (length <= n) {
                return new String(chars).intern();
            }
            final int mask;
            // Masks repeat every seven positions, so char 7 is XORed with the same value as char
            // 0.
            switch (n % 7) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 101;
                    break;
                case 4:
                    mask = 90;
                    break;
                case 5:
                    mask = 74;
                    break;
                default:
                    mask = 22;
                    break;
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
            ++n;
        }
    }
}
