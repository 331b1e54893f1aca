/*
 * Holds a name, its lower-case copy computed once at construction, and a sort order that callers
 * may change at any time; a class-wide label is built from the two private helpers when the class
 * loads.
 */
package unnamed;

public class NamedKey
{
    public final String name;
    /**
     * Kept private and fixed, so it always matches the name given to the constructor.
     */
    private final String lowerName;
    public int sortOrder;
    private static final String label = decode(114, toChars(""));
    
    public NamedKey(final String name) {
        this.name = name;
        // A null name fails here with a NullPointerException.
        this.lowerName = name.toLowerCase();
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        // Only a one-character input is changed, by XOR with 0x70; longer input passes through
        // unchanged.
        if (chars.length < 2) {
            chars[0] ^= 0x70;
        }
        return chars;
    }
    
    /**
     * Each character is XORed with key ^ mask, where the mask repeats every seven positions; the
     * result is interned.
     */
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 87;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 69;
                    break;
                case 4:
                    mask = 99;
                    break;
                case 5:
                    mask = 25;
                    break;
                default:
                    mask = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
