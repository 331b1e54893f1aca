/*
 * Defines a bow enchantment named arrowDamage whose enchantability window rises ten points per
 * level above level 1 and is fifteen points wide, with rarity 5. The static initializer fills
 * ARROW_DAMAGE_NAME through the private XOR helpers.
 */
package unnamed;

public class ArrowDamageEnchantment extends Enchantment2
{
    private static final String ARROW_DAMAGE_NAME;

    static {
        ARROW_DAMAGE_NAME = decodeString(40, toXorChars(""));
    }

    public ArrowDamageEnchantment(final int id, final int minimumLevel) {
        super(id, minimumLevel, EnumEnchantmentType.bow);
        this.setName("arrowDamage");
    }

    @Override
    public int getMinEnchantability(final int enchLevel) {
        // Level 1 gives 1 and level 3 gives 21; with the 15 added in getMaxEnchantability, level 3
        // spans 21 to 36.
        return 1 + (enchLevel - 1) * 10;
    }

    @Override
    public int getMaxEnchantability(final int enchLevel) {
        return this.getMinEnchantability(enchLevel) + 15;
    }

    @Override
    public int getRarity() {
        return 5;
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        // Only arrays shorter than two chars get this extra XOR on their first char, before
        // decodeString applies its per-position mask.
        if (chars.length < 2) {
            chars[0] ^= ':';
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 3 : ((i % 7 == 1) ? 98 : ((i % 7 == 2) ? 39 : ((i % 7 == 3) ? 70 : ((i % 7 == 4) ? 28 : ((i % 7 == 5) ? 42 : 58)))))));
        }
        return new String(chars).intern();
    }
}
