/*
 * Builds a hover label for one potion effect shown as an icon slot on a ContainerScreen. The
 * constructor picks the icon's cell in the screen background from the potion's icon index. When
 * mouseDragged is called with the cursor position, it translates the potion name, may add a
 * suffix, and passes the text to ContainerScreen.drawLabel. The static initializer fills the
 * strings table before any instance is built; both label30 and the suffix come from it.
 */
package unnamed;

class CategorySlot extends IconButton2
{
    private final int index;
    private final int amount;
    private static final String label30;
    final ContainerScreen screen;
    private static final String[] strings;

    public CategorySlot(ContainerScreen containerScreen, int id, int x, int y, int iconIndex, int amount)
    {
        // Icons sit 8 to a row in 18-pixel cells starting at v=198. For example, icon index 11
        // gives u = 11 % 8 * 18 = 54 and v = 198 + 11 / 8 * 18 = 216.
        super(id, x, y, ContainerScreen.getBackground(), 0 + Potion.BY_ID[iconIndex].getIconIndex() % 8 * 18, 198 + Potion.BY_ID[iconIndex].getIconIndex() / 8 * 18);
        this.screen = containerScreen;
        this.index = iconIndex;
        this.amount = amount;
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY)
    {
        String label = Translations.translate(Potion.BY_ID[index].getName(), new Object[0]);

        // The strings[0] suffix is added only when amount is 3 or more, and never for
        // regeneration.
        if (amount >= 3 && index != Potion.REGENERATION.id)
            label += strings[0];

        ContainerScreen.drawLabel(screen, label, mouseX, mouseY);
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x04; longer input passes through
        // unchanged.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x04);
        }
        return chars;
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(int version, char[] s) {
        int i = 0;
        char[] chars = s;
        int length = s.length;
        while (true) {
            if (length > i) {
                // Each char is XORed in place with the version key and with a 7-entry table
                // indexed by position modulo 7, so the table repeats every 7 chars.
                chars[i] ^= version ^ new int[]{
                        84, 3, 19, 17, 56, 15, 4
                }[i % 7];
                i++;
            } else {
                break;
            }
        }

        return new String(s).intern();
    }

    static {
        {
            // Reads source as length-prefixed chunks: the char after each chunk gives the next
            // chunk's length, and pos++ then steps past that char.
            String[] result = new String[2];
            int count = 0;
            String source = "";
            int length = "".length();
            char chunkLength = 3;
            int pos = -1;
            while (true) {
                pos++;
                result[count++] = decodeString(84, decodeChars(source.substring(pos, pos + chunkLength)));
                if ((pos += chunkLength) >= length) {
                    break;
                }
                chunkLength = source.charAt(pos);
            }
            strings = result;
        }

        label30 = strings[1];
    }

}
