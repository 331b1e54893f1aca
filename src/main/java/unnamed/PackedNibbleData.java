package unnamed;

public class PackedNibbleData {
    public final byte[] data;
    private final int xShift;
    private final int zShift;

	public PackedNibbleData(byte[] data, int zShift) {
        this.data = data;
        this.zShift = zShift;
        this.xShift = zShift + 4;
    }

	public int getNibble(int x, int y, int z) {
        int n1 = x << this.xShift | z << this.zShift | y;
        int n2 = n1 >> 1;
        return (n1 & 1) == 0 ? this.data[n2] & 0xF : this.data[n2] >> 4 & 0xF;
    }

	private static final String label = decodeString(53, toXorChars(""));

    static {
        String labelCopy = label;
    }

    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u0001';
        }
        return charArray;
    }

    private static String decodeString(final int n, final char[] array) {
        for (int i = 0; i < array.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x16;
                    break;
                case 1:
                    mask = 0x5F;
                    break;
                case 2:
                    mask = 0x24;
                    break;
                case 3:
                    mask = 0x1A;
                    break;
                case 4:
                    mask = 0x37;
                    break;
                case 5:
                    mask = 0x21;
                    break;
                default:
                    mask = 0x1;
                    break;
            }
            array[i] = (char)(array[i] ^ (n ^ mask));
        }
        return new String(array).intern();
    }
}
