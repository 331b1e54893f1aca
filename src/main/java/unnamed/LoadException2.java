/*
 * Checked exception that carries only a message, so every caller must declare or catch it.
 */
package unnamed;

public class LoadException2 extends Exception
{
    private static final String label=(decodeString(106,decodeChars("")));
    public LoadException2( String message )
    {
        super( message );
    }
    
    static
    {
        String label2=label;
    }
    private static char[] decodeChars(String data)
    {
        char[] chars = data.toCharArray();
        // Only a one-character input gets this extra XOR with a fixed constant before the
        // per-position pass.
        if(chars.length < 2)
            chars[0] ^= 0x4e;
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
            // The constants repeat every seven positions; for example, i = 8 uses the same
            // constant as i = 1.
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 != 6 ? (i % 7 != 5 ? (i % 7 != 4 ? (i % 7 != 3 ? (i % 7 != 2 ? (i % 7 != 1 ? 116 : 39) : 76) : 118) : 68) : 41) : 78)));
            i += 1;
        }
    }
    
}
