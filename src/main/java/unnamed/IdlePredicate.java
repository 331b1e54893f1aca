/*
 * Accepts an entity only when it is alive, nothing rides it and it rides nothing, so both the
 * mount and its rider are rejected.
 */
package unnamed;

class IdlePredicate implements EntityFilter
{
    IdlePredicate()
    {
    }

    @Override
    public boolean isEligible(Entity entity)
    {
        if(entity.isAlive() && entity.riddenByEntity == null && entity.ridingEntity == null)
        {
            return true;
        } else
        {
            return false;
        }
    }

    private static final int[] STATIC_TABLE = new int[] {
            91, 89, 46, 113, 44, 89, 38
    };

    private static final String filterKey = decodeXor(80, toXorChars(""));

    private static char[] toXorChars(String string)
    {
        char chars[] = string.toCharArray();
        if(chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x26);
        }
        return chars;
    }

    /**
     * Decodes the array in place from the end, XORing each character with key ^ STATIC_TABLE[index
     * % 7], and returns the interned string.
     */
    private static String decodeXor(int key, char[] keyChars)
    {
        int length = keyChars.length;
        while(length > 0)
        {
            length--;
            keyChars[length] = (char) (keyChars[length] ^ (key ^ STATIC_TABLE[length % 7]));
        }
        return new String(keyChars).intern();
    }
}
