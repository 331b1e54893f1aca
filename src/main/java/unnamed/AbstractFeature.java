/*
 * An abstract ChildPiece base that adds no behaviour of its own. Its two constructors only forward
 * to the parent, and its one static field is built when the class loads by passing a character
 * array through toChars and then decode0.
 */
package unnamed;

public abstract class AbstractFeature extends ChildPiece
{
    private static final String stringKey = decode0(39, toChars(""));
    
    public AbstractFeature() {
        super();
    }
    
    protected AbstractFeature(final MapStructure mapStructure, final int n) {
        super(mapStructure, n);
    }
    
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x6F;
        }
        return charArray;
    }
    
    /**
     * Each character is XORed with seed XOR a key chosen by its index modulo 7, so the key pattern
     * repeats every seven characters; the changed array is returned as an interned String.
     */
    private static String decode0(final int seed, final char[] array) {
        for (int i = 0; i < array.length; ++i) {
            final int key;
            switch (i % 7) {
                case 0: key = 2; break;
                case 1: key = 21; break;
                case 2: key = 78; break;
                case 3: key = 122; break;
                case 4: key = 53; break;
                case 5: key = 49; break;
                default: key = 111; break;
            }
            array[i] = (char)(array[i] ^ (seed ^ key));
        }
        return new String(array).intern();
    }
}
