/*
 * A Material that reports itself as a liquid that is neither opaque nor solid on top. Its
 * constructor marks it replaceable and calls useFirstPass, so every instance carries both settings
 * from creation.
 */
package unnamed;

public class PersistentEntity extends Material
{
    private static final String SPARE_STRING = decode(85, toChars(""));

    /**
     * Unlike PassiveEntity, isSolidSide is not overridden here, so that answer comes from
     * Material.
     */
    public PersistentEntity(DropType dropType)
    {
        super(dropType);
        setReplaceable();
        useFirstPass();
    }

    /**
     * This and the two overrides below return constants, so no instance state can change them.
     */
    @Override
    public boolean isLiquid()
    {
        return true;
    }

    @Override
    public boolean isSolidTop()
    {
        return false;
    }

    @Override
    public boolean isOpaque()
    {
        return false;
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0xd;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            switch (i % 7)
            {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 16;
                    break;
                case 4:
                    mask = 49;
                    break;
                case 5:
                    mask = 66;
                    break;
                default:
                    mask = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
