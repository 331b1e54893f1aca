/*
 * Defines a bow enchantment named "arrowInfinite" whose enchantability window and rarity are the
 * same at every level.
 */
package unnamed;

public class InfiniteArrowEnchantment extends Enchantment2 {

    private static final String encodedLabel = xorDecode(53, toXorChars(""));

    static {
        String result = encodedLabel;
    }

    public InfiniteArrowEnchantment(int id, int level) {
        super(id, level, EnumEnchantmentType.bow);
        this.setName("arrowInfinite");
    }

    @Override
    public int getMinEnchantability(int level) {
        // Ignores the level, so every level shares the window from 20 to 50.
        return 20;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return 50;
    }

    @Override
    public int getRarity() {
        // Matches the base class default of 1.
        return 1;
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 's';
        }
        return chars;
    }

    /**
     * XORs each char in place with the key combined with a mask that cycles every seven positions,
     * then interns the resulting string.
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
                case 0 -> 'd';
                case 1 -> '0';
                case 2 -> '\u0015';
                case 3 -> '\u001a';
                case 4 -> ',';
                case 5 -> '\u001d';
                default -> 's';
            };

            data[i] = (char)(value ^ (snapshotKey ^ mask));
        }

        return new String(data).intern();
    }
}
