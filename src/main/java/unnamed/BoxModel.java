/*
 * Extends the QuadrupedModel5 model with one extra box on its inherited head part and sets a
 * vertical offset used for child rendering. The no-argument constructor builds it with zero
 * inflation.
 */
package unnamed;

public class BoxModel extends QuadrupedModel5
{
    private static final String decodedName;
    
    static {
        decodedName = decodeString199(92, toKeyChars(""));
        final String name = decodedName;
    }
    
    public BoxModel() {
        this(0.0f);
    }
    
    /**
     * Passes 6 and the inflation n to the parent constructor. It then adds a 4 by 3 by 1 box to
     * the inherited head, read from texture position (16, 16) and spanning x -2 to 2, y 0 to 3 and
     * z -9 to -8. That box is grown by the same n.
     */
    public BoxModel(final float n) {
        super(6, n);
        this.head.setTextureOffset(16, 16).addInflatedCube(-2.0f, 0.0f, -9.0f, 4, 3, 1, n);
        this.childYOffset = 4.0f;
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= 'B';
        }
        return charArray;
    }
    
    private static String decodeString199(final int n, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 18;
                    break;
                }
                case 1: {
                    key = 61;
                    break;
                }
                case 2: {
                    key = 3;
                    break;
                }
                case 3: {
                    key = 42;
                    break;
                }
                case 4: {
                    key = 100;
                    break;
                }
                case 5: {
                    key = 70;
                    break;
                }
                default: {
                    key = 66;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}
