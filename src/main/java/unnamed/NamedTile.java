/*
 * Chest inventory whose default display name comes from its own string table; a custom name, when
 * set, takes precedence.
 */
package unnamed;

public class NamedTile extends ChestInventory {

    @Override
    public String getName() {
        // Uses the inherited customName and hasCustomName, so an empty custom name also falls back
        // to entry 0.
        return this.hasCustomName() ? this.customName : strings[0];
    }

    private static final String name;
    private static final String[] strings;

    static {
        // Two entries from one block: the first chunk is 17 chars, each later length is read from
        // the char after the previous chunk, and all are decoded with seed 48.
        String[] decoded = new String[2];
        int count = 0;
        String text = "";
        int textLength = text.length();
        char chunkLen = 17;
        int pos = -1;
        while (true) {
            pos++;
            String chunk = text.substring(pos, pos + chunkLen);
            decoded[count++] = decodeString(48, toCharArrayDecoded(chunk));
            pos += chunkLen;
            if (pos >= textLength) {
                break;
            }
            chunkLen = text.charAt(pos);
        }

        strings = decoded;
        name = strings[1];
    }

    /**
     * Single-character chunks are XORed with 0x50 before the per-index masks.
     */
    private static char[] toCharArrayDecoded(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x50);
        }
        return chars;
    }

    /**
     * Each char is XORed with the seed combined with one of seven masks picked by index % 7.
     */
    private static String decodeString(int seed, char[] chars) {
        int index = 0;
        int length = chars.length;
        while (length > index) {
            char c = chars[index];
            int mask;
            switch (index % 7) {
                case 0: mask = 76; break;
                case 1: mask = 49; break;
                case 2: mask = 9; break;
                case 3: mask = 95; break;
                case 4: mask = 81; break;
                case 5: mask = 99; break;
                default: mask = 80; break;
            }
            chars[index] = (char) (c ^ (seed ^ mask));
            index++;
        }
        return new String(chars).intern();
    }

}
