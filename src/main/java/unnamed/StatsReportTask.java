/*
 * Builds a text line from a CacheEntry's difficulty id, name and meta plus its active value, using
 * the first decoded string as the format pattern. call returns that line, so the task can run
 * anywhere a Callable is accepted. The static initializer fills the string table before any
 * instance exists, so format always finds its pattern ready.
 */
package unnamed;

import java.util.concurrent.Callable;

class StatsReportTask implements Callable {
    private static final String LABEL;
    final CacheEntry owner;
    private static final String[] strings;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '*';
        int offset = -1;
        while (true) {
            offset++;
            String value = decode(114, toChars(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        // The whole array is kept because format reads index 0 while LABEL takes index 1.
        strings = decoded;
        LABEL = strings[1];
    }

    StatsReportTask(final CacheEntry owner) {
        // The entry is read on each format call, so the text reflects its state at call time
        // rather than at construction.
        this.owner = owner;
    }

    public String format() {
        // Arguments are positional: the pattern's specifiers have to match id, name, meta and
        // active in that order, or String.format throws an IllegalFormatException.
        Object[] args = {
            CacheEntry.peekDifficulty(owner).getId(),
            CacheEntry.peekDifficulty(owner).getName(),
            CacheEntry.peekDifficulty(owner).getMeta(),
            CacheEntry.peekActive(owner)
        };
        return String.format(strings[0], args);
    }

    @Override
    public Object call() throws Exception {
        // Only delegates, so any exception from format reaches the caller of call unchanged.
        return format();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int y = 0; y < chars.length; y++) {
            int mask;
            switch (y % 7) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 4;
                    break;
                case 3:
                    mask = 89;
                    break;
                case 4:
                    mask = 20;
                    break;
                case 5:
                    mask = 95;
                    break;
                default:
                    mask = 29;
                    break;
            }
            chars[y] = (char) (chars[y] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
