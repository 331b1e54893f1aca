/*
 * List with a translated title: a static initializer decodes two strings, uses the first as the
 * translation key in getTitle and keeps the second as title.
 */
package unnamed;

import java.util.List;

public class TitledList extends TitledEntryList
{
    private static final String title;
    private static final String[] translationKeys;
    
    static {
        // The packed data is read as consecutive chunks: the first is 29 characters long, and the
        // character right after each chunk gives the next chunk's length, until the end of the
        // data. Each chunk is decoded with key 31.
        final String[] decoded = new String[2];
        int index = 0;
        final String packed = "";
        final int length = "".length();
        char chunkLength = '\u001d';
        int pos = -1;
        while (true) {
            ++pos;
            final String value = decodeTitleString(31, xorTitleChars(packed.substring(pos, pos + chunkLength)));
            decoded[index++] = value;
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        translationKeys = decoded;
        title = translationKeys[1];
    }
    
    public TitledList(final Minecraft minecraft, final int width, final int height, final List list) {
        super(minecraft, width, height, list);
    }
    
    @Override
    protected String getTitle() {
        // The lookup is done on every call, with no format arguments.
        return Translations.translate(TitledList.translationKeys[0], new Object[0]);
    }
    
    /**
     * Only arrays shorter than two characters have their first character XORed with 7; others pass
     * through unchanged.
     */
    private static char[] xorTitleChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 7;
        }
        return charArray;
    }
    
    /**
     * In-place XOR of each character with key XOR a mask cycling every 7 positions, returning the
     * interned result.
     */
    private static String decodeTitleString(int key, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            char c = array[j];
            int mask;
            switch (j % 7) {
                case 0: {
                    mask = 92;
                    break;
                }
                case 1: {
                    mask = 84;
                    break;
                }
                case 2: {
                    mask = 80;
                    break;
                }
                case 3: {
                    mask = 107;
                    break;
                }
                case 4: {
                    mask = 45;
                    break;
                }
                case 5: {
                    mask = 37;
                    break;
                }
                default: {
                    mask = 7;
                    break;
                }
            }
            c ^= (char)(key ^ mask);
            array[j] = c;
        }
        return new String(array).intern();
    }
}
