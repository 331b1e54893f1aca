/*
 * Holds one link of an int-keyed hash chain: a hash, a key, a value and the next node. Equality
 * looks only at hash and value and ignores key and next. hashCode passes the stored hash through
 * IntHashMap.hashOf, so nodes that compare equal feed the same number to hashOf.
 */
package unnamed;

class HashNode2
{
    final int hash;
    Object value;
    /**
     * Link to the following node; set by the constructor and left mutable.
     */
    HashNode2 next;
    final int key;
    private static final String tag;
    
    static {
        tag = decodeString(57, decodeChars(""));
        final String s = HashNode2.tag;
    }
    
    /**
     * Argument order is key, hash, value, next, which differs from the field order; swapping key
     * and hash at a call site compiles silently because both are int.
     */
    HashNode2(final int key, final int hash, final Object value, final HashNode2 next) {
        this.value = value;
        this.next = next;
        this.hash = hash;
        this.key = key;
    }
    
    public final int getHash() {
        return this.hash;
    }
    
    public final Object getValue() {
        return this.value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof HashNode2)) {
            return "".length() != 0;
        }
        final HashNode2 hashNode2 = (HashNode2)o;
        // Both hashes are boxed, so for values outside the Integer cache the == test can miss and
        // equals decides. The values are compared the same way, and two nulls count as equal.
        final Integer n = (Integer)this.getHash();
        final Integer n2 = (Integer)hashNode2.getHash();
        if (n == n2 || (n != null && n.equals(n2))) {
            final Object value = this.getValue();
            final Object value2 = hashNode2.getValue();
            if (value == value2 || (value != null && value.equals(value2))) {
                return 1 != 0;
            }
        }
        return "".length() != 0;
    }
    
    @Override
    public final int hashCode() {
        return IntHashMap.hashOf(this.hash);
    }
    
    @Override
    public final String toString() {
        // Builds the text from the hash followed by getValue(), so a null value prints as "null".
        return String.valueOf(this.getHash()) + "" + this.getValue();
    }
    
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= 'S';
        }
        return charArray;
    }
    
    private static String decodeString(final int n, final char[] array) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            final int key;
            switch (i % 7) {
                case 0: {
                    key = 60;
                    break;
                }
                case 1: {
                    key = 5;
                    break;
                }
                case 2: {
                    key = 38;
                    break;
                }
                case 3: {
                    key = 36;
                    break;
                }
                case 4: {
                    key = 92;
                    break;
                }
                case 5: {
                    key = 103;
                    break;
                }
                default: {
                    key = 83;
                    break;
                }
            }
            array[i] = (char)(array[i] ^ (n ^ key));
        }
        return new String(array).intern();
    }
}
