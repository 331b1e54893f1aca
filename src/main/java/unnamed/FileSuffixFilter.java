package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class FileSuffixFilter implements FilenameFilter {
    private static final String NAME;

    final WorldSaveFormat outer;

    private static final String[] STRINGS;

    // Strings are kept XOR-encoded and decoded when the class loads.
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int length = "".length();
        char partLength = '\u000b';
        int offset = -1;
        while (true) {
            ++offset;
            decoded[count++] = decode(103, toChars(packed.substring(offset, offset + partLength)));
            if ((offset += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(offset);
        }
        STRINGS = decoded;
        NAME = STRINGS[0];
    }

    FileSuffixFilter(final WorldSaveFormat format) {
        this.outer = format;
    }

    @Override
    public boolean accept(final File file, final String name) {
        return name.endsWith(FileSuffixFilter.STRINGS[1]);
    }

    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x22;
        }
        return chars;
    }

    private static String decode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 23;
                    break;
                case 2:
                    mask = 102;
                    break;
                case 3:
                    mask = 93;
                    break;
                case 4:
                    mask = 35;
                    break;
                case 5:
                    mask = 29;
                    break;
                default:
                    mask = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
