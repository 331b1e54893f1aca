/*
 * Reflection type built by hand to stand for List<ProfileBase>, for use wherever a
 * java.lang.reflect.Type with generic arguments is needed.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

class ProfileListType implements ParameterizedType
{
    private static final String label=(decodeString(100,decodeChars("")));
    static
    {
        String label2=label;
    }
    /**
     * A single type argument, ProfileBase; each call builds a new array, so a caller that changes
     * it affects no other caller.
     */
    public Type[] getActualTypeArguments()
    {
        return new Type[] { ProfileBase.class };
    }
    
    public Type getRawType()
    {
        return List.class;
    }
    
    /**
     * Null because List is a top-level interface with no enclosing type.
     */
    public Type getOwnerType()
    {
        return null;
    }
    
    private static char[] decodeChars(String data)
    {
        char[] chars = data.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 0x71;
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
            // Position modulo 7 picks the constant that is mixed with key for each char.
            chars[i] = (char) (chars[i] ^ (key ^ (i % 7 != 6 ? (i % 7 != 5 ? (i % 7 != 4 ? (i % 7 != 3 ? (i % 7 != 2 ? (i % 7 != 1 ? 66 : 92) : 50) : 21) : 48) : 34) : 113)));
            i += 1;
        }
    }
}
