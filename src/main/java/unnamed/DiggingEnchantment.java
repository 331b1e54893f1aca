package unnamed;

public class DiggingEnchantment extends Enchantment2 {

    private static final String encodedLabel = xorDecode(64, toXorChars(""));

    static {
        String result = encodedLabel;
    }

    protected DiggingEnchantment(int id, int level) {
        super(id, level, EnumEnchantmentType.digger);
        this.setName("digging");
    }

    @Override
    public int getMinEnchantability(int level) {
        return 1 + 10 * (level - 1);
    }

    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public int getRarity() {
        return 5;
    }

    @Override
    public boolean canApply(ItemStack stack) {
        return stack.getItem() == Items.extraDiggingItem ? true : super.canApply(stack);
    }

    private static char[] toXorChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'u';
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
                case 0 -> '3';
                case 1 -> 'c';
                case 2 -> '\u000e';
                case 3 -> 's';
                case 4 -> '8';
                case 5 -> 'J';
                default -> 'u';
            };

            data[i] = (char)(value ^ (snapshotKey ^ mask));
        }

        return new String(data).intern();
    }
}
