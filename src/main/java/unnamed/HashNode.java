/*
 * Chain entry for a map keyed by primitive longs, holding a mutable value and a link to the next
 * node in the same bucket. The hash passed in is stored beside the key, while hashCode recomputes
 * its value from the key through LongHashMap.hashLong.
 */
package unnamed;

public class HashNode
{
    private static final String label=(decodeString(39,decodeChars("")));
    public final long key;
    public Object value;
    public HashNode next;
    public final int hash;
    public HashNode( int hash, long key, Object value, HashNode next )
    {
        super();
        this.value = value;
        this.next = next;
        this.key = key;
        this.hash = hash;
    }
    
    public final long getKey()
    {
        return this.key;
    }
    
    public final Object getValue()
    {
        return this.value;
    }
    
    public final boolean equals( Object other )
    {
        if( !( other instanceof HashNode ) )
        {
            return false;
        }
        HashNode node = ( HashNode ) other;
        Long ownKey = this.getKey();
        Long otherKey = node.getKey();
        // Both keys are boxed from primitives, so neither is null; the reference test is only a
        // shortcut, and equals then compares the numeric values.
        if( ownKey != otherKey && ( ownKey == null || !ownKey.equals( otherKey ) ) )
        {
            return false;
        }
        Object ownValue = this.getValue();
        Object otherValue = node.getValue();
        // Values match when they are the same reference, both null, or equal by the value's own
        // equals.
        return ownValue == otherValue || ownValue != null && ownValue.equals( otherValue );
    }
    
    public final int hashCode()
    {
        // Uses only the key, so any two nodes that are equal under equals also share a hash code.
        return LongHashMap.hashLong( this.key );
    }
    
    public final String toString()
    {
        return new StringBuilder( String.valueOf( this.getKey() ) ).append( "" ).append( this.getValue() ).toString();
    }
    
    static
    {
        String label2=label;
    }
    private static char[] decodeChars(String data)
    {
        char[] chars = data.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0xe;
        return chars;
    }
    private static String decodeString(int key, char[] chars)
    {
        int charsLength = chars.length;
        int i = 0;
        while(true)
        {
            if(charsLength <= i)
                return new String(chars).intern();
            // Each char is XORed with key combined with one of seven constants chosen by its
            // position modulo 7, and the result is interned.
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 != 6 ? (i % 7 != 5 ? (i % 7 != 4 ? (i % 7 != 3 ? (i % 7 != 2 ? (i % 7 != 1 ? 63 : 90) : 76) : 47) : 18) : 3) : 14)));
            i += 1;
        }
    }
    
}
