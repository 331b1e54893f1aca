/*
 * Packs 4-bit values two per byte, addressed by three coordinates folded into one index: the first
 * in the low bits, the third shifted by zShift, the second by yShift, four bits higher. Half the
 * index picks the byte, and its lowest bit picks the nibble, low when clear and high when set.
 */
package unnamed;

public class NibbleArray
{
    public final byte[] data;
    private final int zShift;
    private final int yShift;
    private static final String lookupKey = decodeString(42, prepareChars(""));

    public NibbleArray(final int n, final int zShift) {
        // Holds n nibbles in n/2 bytes, so 4096 slots take 2048 bytes.
        this.data = new byte[n >> 1];
        this.zShift = zShift;
        this.yShift = zShift + 4;
    }

    public NibbleArray(final byte[] data, final int zShift) {
        // Keeps the given array itself, so writes through set show in the caller's array.
        this.data = data;
        this.zShift = zShift;
        this.yShift = zShift + 4;
    }

    public int get(final int n, final int n2, final int n3) {
        // With zShift 4, get(3, 2, 5) gives 2<<8 | 5<<4 | 3 = 595, which is odd, so it reads the
        // high nibble of byte 297. The third coordinate must stay below 16, or it spills into the
        // second's bits.
        final int n4 = n2 << this.yShift | n3 << this.zShift | n;
        final int n5 = n4 >> 1;
        if ((n4 & 0x1) == 0x0) {
            return this.data[n5] & 0xF;
        }
        return this.data[n5] >> 4 & 0xF;
    }

    public void set(final int n, final int n2, final int n3, final int n4) {
        final int[] f = Chunk.getFlags();
        final int n5 = n2 << this.yShift | n3 << this.zShift | n;
        final int n6 = n5 >> 1;
        if ((n5 & 0x1) == 0x0) {
            this.data[n6] = (byte)((this.data[n6] & 0xF0) | (n4 & 0xF));
            if (f == null) {
                return;
            }
        }
        // Replaces the high nibble and keeps the low one; only the value's low four bits are
        // stored.
        this.data[n6] = (byte)((this.data[n6] & 0xF) | (n4 & 0xF) << 4);
    }

    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x26;
        }
        return chars;
    }

    // XORs each char with the key and a mask that cycles every seven chars
    private static String decodeString(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; ++n) {
            final int mask;
            switch (n % 7) {
                case 0: {
                    mask = 32;
                    break;
                }
                case 1: {
                    mask = 47;
                    break;
                }
                case 2: {
                    mask = 1;
                    break;
                }
                case 3: {
                    mask = 64;
                    break;
                }
                case 4: {
                    mask = 33;
                    break;
                }
                case 5: {
                    mask = 104;
                    break;
                }
                default: {
                    mask = 38;
                    break;
                }
            }
            chars[n] = (char)(chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
