/*
 * Supplies a creative tab whose category item is Items.alternateCategory by overriding
 * getCategory. It also keeps a private string that is built once at class load by decoding a
 * literal with seed 116. The static block only reads that string into a local.
 */
package unnamed;

class AlternateSlot extends CreativeTabs {
    private static final String name2 = decodeString(116, xorChars(""));

    static {
        String nameCopy = name2;
    }

    AlternateSlot(int id, String name) {
        super(id, name);
    }

    @Override
    public Item2 getCategory() {
        return Items.alternateCategory;
    }

    /**
     * Only input shorter than two chars gets its first char XORed with 0x73 before decoding.
     * Longer input is returned unchanged apart from the copy into a fresh array.
     */
    private static char[] xorChars(String string) {
        final char[] current = string.toCharArray();

        if (current.length < 2) {
            current[0] ^= 0x73;
        }

        return current;
    }

    /**
     * Each char is XORed with the seed and with a key chosen by its index modulo 7, so the keys
     * repeat every seven chars. For example, index 9 gives 9 % 7 = 2, so that char is XORed with
     * 116 ^ 85. Interning the result makes equal decoded strings share one instance.
     */
    private static String decodeString(int seed, char[] temp) {
        int count = temp.length;

        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 12;
                case 1 -> 22;
                case 2 -> 85;
                case 3 -> 44;
                case 4 -> 102;
                case 5 -> 46;
                default -> 115;
            };
            i++;
        }

        return new String(temp).intern();
    }
}
