/*
 * An enchantment named fishingSpeed, with the applicable item category passed in by the caller.
 * Its enchantability starts at 15 and rises by 9 per level, and its rarity is 3.
 */
package unnamed;

public class FishingSpeedEnchantment extends Enchantment2
{
    private static final String encodedName = decodeString(84, toXorChars(""));

    protected FishingSpeedEnchantment(int i, int j, EnumEnchantmentType enchType)
    {
        super(i, j, enchType);
        setName("fishingSpeed");
    }

    @Override
    public int getMinEnchantability(int level)
    {
        // Level 1 gives 15, and level 3 gives 15 + 2 * 9 = 33.
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxEnchantability(int level)
    {
        // Adds 50 to the base class's minimum for this level, not to the value computed by the
        // override above.
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getRarity()
    {
        return 3;
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 59);
        return chars;
    }

    /**
     * XORs each character with the seed and a seven-position repeating key, then interns the
     * string.
     */
    private static String decodeString(int seed, char[] chars)
    {
        for (int i = 0, n = chars.length; n > i; i++)
        {
            chars[i] = (char)(chars[i] ^ seed ^ (i%7 == 0 ? 56 : i%7==1 ? 46 : i%7==2 ? 41 : i%7==3 ? 111 : i%7==4 ? 5 : i%7==5 ? 10 : 59));
        }
        return new String(chars).intern();
    }
}
