package unnamed;

import java.util.concurrent.Callable;

class MemoryStatsTask
        implements Callable {
    private static final String title;
    final CrashReport owner;
    private static final String[] strings;

    static {
        // Decodes the string table in two passes with different seeds.
        final String[] strArr = new String[7];
        int index = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0002';
        int position = -1;

        outer:
        while (true) {
            int seed = 68;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int phase = -1;
            while (true) {
                String decoded = decodeString(decodeChars(chunk), seed);
                switch (phase) {
                    case 0:
                        strArr[index++] = decoded;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        break outer;
                    default:
                        strArr[index++] = decoded;
                        if ((position += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\b';
                        position = 0 - 1;
                        break;
                }
                seed = 124;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                phase = 0;
            }
        }
        strings = strArr;
        title = strings[2];
        // Strings Decoded.
    }

    MemoryStatsTask(CrashReport owner) {
        this.owner = owner;
    }


    public String formatMemoryUsage() {
        int usedCount = 0;
        int bytesUsed = 56 * usedCount;
        int usedMb = bytesUsed / 1024 / 1024;

        int totalCount = 0;
        int bytesTotal = 56 * totalCount;
        int totalMb = bytesTotal / 1024 / 1024;

        return new StringBuilder(String.valueOf(usedCount)).append(strings[4]).append(bytesUsed).append(strings[3]).append(usedMb).append(strings[1]).append(totalCount).append(strings[0]).append(bytesTotal).append(strings[5]).append(totalMb).append(strings[6]).toString();
    }

    public Object call() throws Exception {
        return formatMemoryUsage();
    }

    private static char[] decodeChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (0x42 ^ chars[0]);
        }
        return chars;
    }

    private static String decodeString(final char[] chars, final int seed) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 84;
                    break;
                case 1:
                    mask = 57;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 54;
                    break;
                case 5:
                    mask = 21;
                    break;
                default:
                    mask = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }

}
