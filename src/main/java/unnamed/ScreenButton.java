/*
 * A fixed-icon button on a ContainerScreen whose image is the background cell at (90, 220). When
 * mouseDragged is called with the cursor position, it translates strings[1] and draws it as a
 * label through ContainerScreen.drawLabel. The static initializer fills strings before any
 * instance exists, and label31 keeps strings[0].
 */
package unnamed;

class ScreenButton extends IconButton2
{
    final ContainerScreen screen;
    private static final String label31;
    private static final String[] strings;

    public ScreenButton(ContainerScreen containerScreen, int id, int x, int y)
    {
        super(id, x, y, ContainerScreen.getBackground(), 90, 220);
        this.screen = containerScreen;
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY)
    {
        // The label is translated again on every call, so it follows the current language.
        ContainerScreen.drawLabel(screen, Translations.translate(strings[1], new Object[0]), mouseX, mouseY);
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR with 0x4a.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x4a);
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
                // Each char is XORed in place with the version key and with the 7-entry table
                // indexed by position modulo 7.
                chars[i] ^= version ^ new int[]{
                        67, 13, 82, 125, 38, 34, 74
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
            // Splits source into length-prefixed chunks; the first chunk is 11 chars, and each
            // later length is read from the char after the previous chunk.
            String[] result = new String[2];
            int count = 0;
            String source = "";
            int length = "".length();
            char chunkLength = 11;
            int pos = -1;
            while (true) {
                pos++;
                result[count++] = decodeString(12, decodeChars(source.substring(pos, pos + chunkLength)));
                if ((pos += chunkLength) >= length) {
                    break;
                }
                chunkLength = source.charAt(pos);
            }
            strings = result;
        }

        label31 = strings[0];
    }
}
