/*
 * A potion effect that, once the parent class has applied its attribute changes, lowers the
 * entity's current health to its maximum if it is above it. The static members only turn a stored
 * constant into an interned string when the class loads. decode XORs each character with the key
 * combined with a value that repeats every seven positions.
 */
package unnamed;

public class CappedStat extends Potion
{
    private static final String ENCODED_STRING = decode(113, toChars(""));

    static {
        final String copy = ENCODED_STRING;
    }
    
    public CappedStat(final int n, final boolean b, final int n2) {
        super(n, b, n2);
    }
    
    @Override
    public void addAttributes(final CreatureEntity entity3, final RegistryBase attributeMap, final int amplifier) {
        super.addAttributes(entity3, attributeMap, amplifier);
        // This check runs after super so it sees the new maximum. For example, health 20 with a
        // maximum lowered to 16 becomes 16, while health at or below the maximum is left alone.
        if (entity3.getHealth() > entity3.getMaxHealth()) {
            entity3.setHealth(entity3.getMaxHealth());
        }
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x73;
        }
        return chars;
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 43;
                    break;
                }
                case 1: {
                    n = 21;
                    break;
                }
                case 2: {
                    n = 78;
                    break;
                }
                case 3: {
                    n = 72;
                    break;
                }
                case 4: {
                    n = 86;
                    break;
                }
                case 5: {
                    n = 53;
                    break;
                }
                default: {
                    n = 115;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ n);
        }
        return new String(chars).intern();
    }
}
