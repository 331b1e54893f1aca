package unnamed;

import java.util.concurrent.Callable;

class IdLabelTask implements Callable {
    final EntityTracker owner;
    private static final String[] STRINGS;
    private final int id;
    private static final String LABEL;

    IdLabelTask(EntityTracker entityTracker, int p_i19_2) {
        owner = entityTracker;
        this.id = p_i19_2;
    }

    public String describe() {
        String s = STRINGS[0] + id + STRINGS[1];

        if (id == Integer.MAX_VALUE) {
            s = STRINGS[3] + s + "";
        }

        return s;
    }

    @Override
    public Object call() throws Exception {
        return this.describe();
    }

    static {
        String[] decodedStrings = new String[4];
        int decodedIndex = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\t';
        int offset = -1;

        // Each chunk is followed by the length of the next one; the first length is given up front.
        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(66, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        encoded = "";
        length = encoded.length();
        chunkLength = '\u000b';
        offset = -1;

        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(6, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        STRINGS = decodedStrings;
        LABEL = STRINGS[2];
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x54;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0, charsLength = chars.length; i < charsLength; i++) {
            chars[i] ^= key ^ switch (i % 7) {
                case 0:
                    yield 0x7f;
                case 1:
                    yield 0x71;
                case 2:
                    yield 0x09;
                case 3:
                    yield 0x56;
                case 4:
                    yield 0x4d;
                case 5:
                    yield 0x78;
                default:
                    yield 0x54;
            };
        }

        return new String(chars).intern();
    }
}
