/*
 * Zoom layer that settles each corner by passing the four candidate values to the inherited
 * chooseMode. A private XOR string helper runs once, from the static initializer, to set label.
 */
package unnamed;

public class FourIntKey
extends ZoomLayer {
    private static final String label;

    public FourIntKey(long l, GenLayer genLayer) {
        super(l, genLayer);
    }

    @Override
    protected int chooseCorner(int a, int b, int c, int d) {
        // Packs the four corner values in argument order so the inherited chooseMode can pick
        // among them.
        int[] values = new int[]{a, b, c, d};
        return this.chooseMode(values);
    }

    static {
        label = FourIntKey.decode(85, FourIntKey.toKeyChars(""));
    }

    private static char[] toKeyChars(String string) {
        char[] chars = string.toCharArray();
        // Arrays shorter than two characters get their first character XORed with 0x13 before
        // decode runs.
        if (chars.length < 2) {
            chars[0] ^= 0x13;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        int index = 0;
        while (chars.length > index) {
            int mask;
            // Each character is XORed with key ^ mask, where the mask cycles through seven values
            // by index, so index 7 reuses the index 0 mask.
            switch (index % 7) {
                case 0: {
                    mask = 56;
                    break;
                }
                case 1: {
                    mask = 16;
                    break;
                }
                case 2: {
                    mask = 80;
                    break;
                }
                case 3: {
                    mask = 11;
                    break;
                }
                case 4: {
                    mask = 8;
                    break;
                }
                case 5: {
                    mask = 99;
                    break;
                }
                default: {
                    mask = 19;
                }
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }
}
