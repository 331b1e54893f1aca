/*
 * Narrows SpawnLimit so that spawning is allowed only for values above 4 that the parent also
 * accepts; the constructor forwards its class and two ints unchanged to SpawnLimit.
 */
package unnamed;

class MinIndexRange extends SpawnLimit
{
    private static final String tag = decodeString(117, decodeChars(""));
    
    MinIndexRange(final Class c, final int n, final int n2) {
        super(c, n, n2);
    }
    
    @Override
    public boolean canSpawnFor(final int n) {
        // Both conditions must hold: canSpawnFor(4) is false whatever the parent says, while
        // canSpawnFor(5) returns exactly the parent's answer. The parent check runs first, so it
        // is evaluated even when n is 4 or less.
        if (super.canSpawnFor(n) && n > 4) {
            return true;
        }
        return false;
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '\u003a';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 90;
                    break;
                }
                case 1: {
                    key = 92;
                    break;
                }
                case 2: {
                    key = 115;
                    break;
                }
                case 3: {
                    key = 35;
                    break;
                }
                case 4: {
                    key = 7;
                    break;
                }
                case 5: {
                    key = 9;
                    break;
                }
                default: {
                    key = 58;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
    
    static {
        final String s = MinIndexRange.tag;
    }
}
