/*
 * A Guava predicate that accepts a value exactly when TextFormatter2.isBlank reports it as not
 * blank. apply casts its argument to String, so a non-String argument throws ClassCastException.
 */
package unnamed;

import com.google.common.base.Predicate;

class NotBlankPredicate implements Predicate {

    private static final String label;

    public boolean apply(Object s) {
        return this.isNotBlank((String)s);
    }

    public boolean isNotBlank(String s) {
        return !TextFormatter2.isBlank(s);
    }

    static {
        // Builds label by XORing each character with 103 combined with a key chosen by its
        // position modulo 7. A one-character array first gets an extra XOR with 116.
        char[] decodeArray = "".toCharArray();

        if(decodeArray.length < 2) {
            decodeArray[0] ^= 116;
        }

        for(int index = 0; index < decodeArray.length; ++index) {
            int key;
            switch(index % 7) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 97;
                    break;
                case 4:
                    key = 87;
                    break;
                case 5:
                    key = 58;
                    break;
                default:
                    key = 116;
            }

            decodeArray[index] = (char)(decodeArray[index] ^ (103 ^ key));
        }

        label = (new String(decodeArray)).intern();
    }
}
