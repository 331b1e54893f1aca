/*
 * Holds one frame of movement intent as public fields, which a subclass fills in updateInput and
 * other code then reads. The base updateInput does nothing, so a plain instance keeps zero
 * movement and false flags. The static members only build an interned string at class load, XORing
 * each character with the key mixed with a value that repeats every seven positions.
 */
package unnamed;

public class MovementInput
{
    private static final String ENCODED_STRING = decode(40, toChars(""));
    public float moveStrafe;
    public float moveForward;
    public boolean jumpPressed;
    public boolean sneaking;
    public boolean sprinting;

    static {
        final String copy = ENCODED_STRING;
    }
    
    /**
     * Empty here. Subclasses override it to refresh the fields, so values read before a call are
     * left from the previous update.
     */
    public void updateInput() {
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x47;
        }
        return chars;
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 54;
                    break;
                }
                case 1: {
                    n = 1;
                    break;
                }
                case 2: {
                    n = 78;
                    break;
                }
                case 3: {
                    n = 105;
                    break;
                }
                case 4: {
                    n = 107;
                    break;
                }
                case 5: {
                    n = 90;
                    break;
                }
                default: {
                    n = 71;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ n);
        }
        return new String(chars).intern();
    }
}
