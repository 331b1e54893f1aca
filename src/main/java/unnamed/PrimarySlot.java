/*
 * Supplies a creative tab whose category item is Items.primaryCategory. It also keeps a private
 * string that is decoded once at class load with seed 64. The static block only reads that string
 * into a local.
 */
package unnamed;

class PrimarySlot extends CreativeTabs {
    private static final String name3 = decodeString(64, xorChars(""));

    static {
        String nameCopy = name3;
    }

    PrimarySlot(int id, String name) {
        super(id, name);
    }

    @Override
    public Item2 getCategory() {
        return Items.primaryCategory;
    }

    /**
     * Only input shorter than two chars gets its first char XORed with 0x32.
     */
    private static char[] xorChars(String string) {
        final char[] current = string.toCharArray();

        if (current.length < 2) {
            current[0] ^= 0x32;
        }

        return current;
    }

    /**
     * Keys repeat every seven chars and are combined with seed 64. For example, index 10 (10 % 7 =
     * 3) uses 64 ^ 114.
     */
    private static String decodeString(int seed, char[] temp) {
        int count = temp.length;

        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 26;
                case 1 -> 109;
                case 2 -> 68;
                case 3 -> 114;
                case 4 -> 10;
                case 5 -> 90;
                default -> 50;
            };
            i++;
        }

        return new String(temp).intern();
    }
}
