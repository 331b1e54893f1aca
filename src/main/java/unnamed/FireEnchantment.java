/*
 * Defines a weapon enchantment registered under the name "fire", with a steep enchantability curve
 * and a rarity of 2.
 */
package unnamed;

public class FireEnchantment extends Enchantment2 {

    private static final String encodedLabel = xorDecode(98, toXorChars(""));

    static {
        String result = encodedLabel;
    }

    protected FireEnchantment(int id, int level) {
        super(id, level, EnumEnchantmentType.weapon);
        this.setName("fire");
    }

    @Override
    public int getMinEnchantability(int level) {
        // Starts at 10 and climbs 20 per level, so level 1 gives 10 and level 2 gives 30.
        return 10 + 20 * (level - 1);
    }

    @Override
    public int getMaxEnchantability(int level) {
        // Adds 50 to the base class minimum (1 + level * 10), not to this class's own curve, so
        // level 2 gives 21 + 50 = 71.
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getRarity() {
        return 2;
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'M';
        }
        return chars;
    }

    /**
     * XORs each char in place with the key and a mask picked by position modulo 7, then returns
     * the interned string.
     */
    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        char[] data = chars;
        int currentKey = key;

        for (int i = 0; i < length; ++i) {
            char[] snapshot = data;
            int snapshotKey = currentKey;
            int snapshotIndex = i;
            char value = data[i];

            char mask = switch (i % 7) {
                case 0 -> 'K';
                case 1 -> '#';
                case 2 -> '\r';
                case 3 -> '=';
                case 4 -> '/';
                case 5 -> ']';
                default -> 'M';
            };

            data[i] = (char)(value ^ (snapshotKey ^ mask));
        }

        return new String(data).intern();
    }
}
