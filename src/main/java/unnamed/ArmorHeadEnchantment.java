/*
 * Defines a head-armor enchantment whose enchantability window starts at ten points per level and
 * is thirty points wide, with a fixed rarity of 3. The static initializer passes a char array
 * through the two private XOR helpers to fill NAME.
 */
package unnamed;

public class ArmorHeadEnchantment extends Enchantment2
{
    private static final String NAME;

    static {
        NAME = decodeString(19, toXorChars(""));
    }

    public ArmorHeadEnchantment(final int id, final int weight) {
        super(id, weight, EnumEnchantmentType.armor_head);
        this.setName("");
    }

    @Override
    public int getMinEnchantability(final int enchantmentLevel) {
        // Level 2 gives a minimum of 20; getMaxEnchantability then adds 30, giving a window of 20
        // to 50.
        return 10 * enchantmentLevel;
    }

    @Override
    public int getMaxEnchantability(final int enchantmentLevel) {
        return this.getMinEnchantability(enchantmentLevel) + 30;
    }

    @Override
    public int getRarity() {
        return 3;
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '|';
        }
        return chars;
    }

    /**
     * Each char is XORed with the key combined with one of seven constants chosen by position
     * modulo 7, so positions 0 and 7 use the same constant; the result is interned.
     */
    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 14 : ((i % 7 == 1) ? 73 : ((i % 7 == 2) ? 15 : ((i % 7 == 3) ? 90 : ((i % 7 == 4) ? 83 : ((i % 7 == 5) ? 89 : 124)))))));
        }
        return new String(chars).intern();
    }
}
