package unnamed;

public class LootBonusEnchantment extends Enchantment2 {

    private static final String encodedLabel = xorDecode(127, toXorChars(""));

    static {
        String result = encodedLabel;
    }

    protected LootBonusEnchantment(int id, int level, EnumEnchantmentType type) {
        super(id, level, type);
        if (type == EnumEnchantmentType.digger) {
            this.setName("lootBonusDigger");
        } else if (type == EnumEnchantmentType.fishing_rod) {
            this.setName("lootBonusFishing");
        } else {
            this.setName("lootBonus");
        }
    }

    @Override
    public int getMinEnchantability(int level) {
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getRarity() {
        return 3;
    }

    @Override
    public boolean conflictsWith(Enchantment2 other) {
        return super.conflictsWith(other) && other.id != silkTouch.id;
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'm';
        }
        return chars;
    }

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
                case 0 -> 't';
                case 1 -> '\u0012';
                case 2 -> '?';
                case 3 -> '\u000f';
                case 4 -> '\u007f';
                case 5 -> 'c';
                default -> 'm';
            };

            data[i] = (char)(value ^ (snapshotKey ^ mask));
        }

        return new String(data).intern();
    }
}
