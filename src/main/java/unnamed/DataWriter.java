/*
 * Passes a stored hurt event on to an Enchantment2. The caller fills the public target and value
 * fields, then apply hands both, with the given level, to onTargetHurt.
 */
package unnamed;

final class DataWriter implements Writable
{

    private DataWriter()
    {
    }

    /**
     * Both fields are read at call time, so they must be set before apply runs; a field left null
     * is passed on as null.
     */
    @Override
    public void apply(Enchantment2 context, int level)
    {
        context.onTargetHurt(target, value, level);
    }

    /**
     * The Object argument is discarded; this package-visible constructor only lets other classes
     * reach the private one.
     */
    DataWriter(Object ignored)
    {
        this();
    }

    // XOR-decodes the characters in place with a per-position key
    private static String xorDecode(int key, char[] chars)
    {
        // With key 95, position 0 is XORed with 95 ^ 54 = 105, and the mask pattern repeats every
        // seven characters.
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 39;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 5;
                    break;
                case 5:
                    mask = 49;
                    break;
                default:
                    mask = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x5e;
        }
        return chars;
    }

    public CreatureEntity target;
    public Entity value;
    private static final String decodedTag = xorDecode(95, toXorChars(""));

    static
    {
        String tag = decodedTag;
    }

}
