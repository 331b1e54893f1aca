/*
 * A mutable integer 2D point whose coordinates are public fields, plus one int array shared by the
 * whole class. The static initializer first installs a five-element array and then builds the
 * string constant with decode. decode XORs each character with the key combined with a value that
 * repeats every seven positions.
 */
package unnamed;

public class GridPoint implements Lockable
{
    public int xPos;
    public int yPos;
    private static final String ENCODED_STRING;
    /**
     * Static and shared: setBuffer replaces the reference for all callers without copying, and
     * getBuffer returns that same array, so writes through it are visible everywhere.
     */
    private static int[] buffer;

    static {
        setBuffer(new int[5]);
        ENCODED_STRING = decode(21, toChars(""));
        final String copy = ENCODED_STRING;
    }

    /**
     * No validation: any int values are stored as given.
     */
    public GridPoint(final int xPos, final int yPos) {
        this.xPos = xPos;
        this.yPos = yPos;
    }

    public static void setBuffer(final int[] buffer) {
        GridPoint.buffer = buffer;
    }

    public static int[] getBuffer() {
        return GridPoint.buffer;
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x74;
        }
        return chars;
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 115;
                    break;
                }
                case 1: {
                    n = 64;
                    break;
                }
                case 2: {
                    n = 61;
                    break;
                }
                case 3: {
                    n = 72;
                    break;
                }
                case 4: {
                    n = 126;
                    break;
                }
                case 5: {
                    n = 56;
                    break;
                }
                default: {
                    n = 116;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ n);
        }
        return new String(chars).intern();
    }
}
