/*
 * Immutable record of a level, a source text component and a count, all set once in the
 * constructor and read back through getters.
 */
package unnamed;

public class LocationInfo
{
    private static final String label=(decodeString(69,decodeChars("")));
    private final int level;
    private final TextComponent source;
    private final int count;
    public LocationInfo( int level, TextComponent source, int count )
    {
        super();
        this.source = source;
        this.level = level;
        this.count = count;
    }
    
    public TextComponent getSource()
    {
        return this.source;
    }
    
    public int getLevel()
    {
        return this.level;
    }
    
    public int getCount()
    {
        return this.count;
    }
    
    static
    {
        String label2=label;
    }
    private static char[] decodeChars(String data)
    {
        char[] chars = data.toCharArray();
        // Only single-character input gets this extra XOR before the per-position pass in
        // decodeString.
        if(chars.length < 2)
            chars[0] ^= 0x1c;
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
            // XOR undoes itself, so running the same key and position constants over the output
            // again restores the input; the given array is rewritten in place.
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 != 6 ? (i % 7 != 5 ? (i % 7 != 4 ? (i % 7 != 3 ? (i % 7 != 2 ? (i % 7 != 1 ? 8 : 68) : 12) : 26) : 94) : 7) : 28)));
            i += 1;
        }
    }
    
}
