/*
 * Callable that returns one entry of Tag.names, chosen by the index given to the constructor. The
 * compound passed in is kept in holder, which call does not use. primaryKey is decoded once at
 * class load.
 */
package unnamed;

import java.util.concurrent.Callable;

class NamedValueCallable
implements Callable {

    final NBTTagCompound holder;
    private final int index;
    private static final String primaryKey = decodeString(114, toCharKeys(""));

    static 
    {
        String s = primaryKey;
    }

    NamedValueCallable(NBTTagCompound nbttagcompound, int i)
    {
        holder = nbttagcompound;
        index = i;
    }

    /**
     * The array is read each time, not cached, so an index outside Tag.names throws only when this
     * runs.
     */
    public String getValue()
    {
        return Tag.names[index];
    }

    @Override
    public Object call() throws Exception
    {
        return getValue();
    }

    private static char[] toCharKeys(String s)
    {
        char ac[] = s.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x30);
        return ac;
    }

    /**
     * Each char is XORed in place with key XOR a mask chosen by index mod 7, then the string is
     * interned.
     */
    private static String decodeString(int key, char ac[])
    {
        for(int k = 0; k < ac.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 0x38;
                break;

            case 1:
                mask = 0x11;
                break;

            case 2:
                mask = 0x6f;
                break;

            case 3:
                mask = 0x35;
                break;

            case 4:
                mask = 0x21;
                break;

            case 5:
                mask = 0x62;
                break;

            default:
                mask = 0x30;
                break;
            }
            ac[k] = (char)(ac[k] ^ (key ^ mask));
        }
        return (new String(ac)).intern();
    }
}
