/*
 * Defines an enchantment for breakable items, with its own enchantability window, rarity and
 * applicability rule. It also has a static random roll that decides whether using an item costs
 * durability.
 */
package unnamed;

import java.util.Random;

public class DurabilityEnchantment extends Enchantment2 {

    private static final String encodedLabel = xorDecode(68, toXorChars(""));

    static {
        String result = encodedLabel;
    }

    protected DurabilityEnchantment(int id, int level) {
        super(id, level, EnumEnchantmentType.breakable);
        this.setName("durability");
    }

    @Override
    public int getMinEnchantability(int level) {
        // Starts at 5 and rises by 8 per level, so level 1 gives 5 and level 3 gives 21.
        return 5 + (level - 1) * 8;
    }

    @Override
    public int getMaxEnchantability(int level) {
        // Adds 50 to the base class minimum (1 + level * 10), not to this class's override, so
        // level 3 gives 31 + 50 = 81.
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getRarity() {
        return 3;
    }

    @Override
    public boolean canApply(ItemStack stack) {
        // Any damageable stack qualifies whatever its item; other stacks fall back to the category
        // check.
        return stack.isDamageable() ? true : super.canApply(stack);
    }

    public static boolean shouldDamageItem(ItemStack stack, int level, Random random) {
        // For armor, nextFloat is drawn first and a value below 0.6 returns false at once.
        // Non-armor never consumes that float. Otherwise the result is true unless nextInt(level +
        // 1) returns 0, so at level 3 it returns false on about one roll in four.
        return stack.getItem() instanceof ItemArmor && random.nextFloat() < 0.6F ? false : random.nextInt(level + 1) > 0;
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'V';
        }
        return chars;
    }

    /**
     * XORs each char in place with the key and a position-based mask that repeats every seven
     * chars, then interns the result.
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
                case 0 -> '_';
                case 1 -> 'f';
                case 2 -> 'L';
                case 3 -> '\b';
                case 4 -> '`';
                case 5 -> 'm';
                default -> 'V';
            };

            data[i] = (char)(value ^ (snapshotKey ^ mask));
        }

        return new String(data).intern();
    }
}
