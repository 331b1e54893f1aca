/*
 * A Material whose instances report not opaque and not solid on the sides or top, and which marks
 * itself exempt from adventure mode when built. Each override returns a constant, so the answers
 * never depend on block state.
 */
package unnamed;

public class PassiveEntity extends Material
{
    private static final String SPARE_STRING = decode(12, toChars(""));

    /**
     * The drop type goes straight to Material, and the exemption flag is set within the
     * constructor, so every instance has it before use.
     */
    public PassiveEntity(DropType dropType)
    {
        super(dropType);
        setAdventureModeExempt();
    }

    /**
     * Together with isSolidSide and isSolidTop below, this overrides Material's answer with a
     * fixed false.
     */
    @Override
    public boolean isOpaque()
    {
        return false;
    }

    @Override
    public boolean isSolidSide()
    {
        return false;
    }

    @Override
    public boolean isSolidTop()
    {
        return false;
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x1b;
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
                    mask = 84;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 22;
                    break;
                case 3:
                    mask = 18;
                    break;
                case 4:
                    mask = 98;
                    break;
                case 5:
                    mask = 4;
                    break;
                default:
                    mask = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
