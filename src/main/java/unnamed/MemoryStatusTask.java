package unnamed;

import java.util.concurrent.Callable;

class MemoryStatusTask implements Callable {
    private static final String label;
    final CrashReport metrics;
    private static final String[] strings;

    MemoryStatusTask(final CrashReport report) {
        this.metrics = report;
    }

    public String describeMemory() {
        final Runtime runtime = Runtime.getRuntime();
        final long maxMemory = runtime.maxMemory();
        final int[] sharedArray = CrashReportSection.getSharedArray();
        final long totalMemory = runtime.totalMemory();
        final long freeMemory = runtime.freeMemory();
        final long maxMb = maxMemory / 1024L / 1024L;
        final long totalMb = totalMemory / 1024L / 1024L;
        int[] array2;
        final int[] array = array2 = sharedArray;
        final long freeMb = freeMemory / 1024L / 1024L;
        final StringBuilder append = new StringBuilder(String.valueOf(freeMemory)).append(MemoryStatusTask.strings[1]).append(freeMb).append(MemoryStatusTask.strings[0]).append(totalMemory).append(MemoryStatusTask.strings[4]).append(totalMb).append(MemoryStatusTask.strings[3]).append(maxMemory).append(MemoryStatusTask.strings[4]).append(maxMb).append(MemoryStatusTask.strings[2]);
        String string;
        if (AchievementOverlay.getMode() != 0) {
            array2 = new int[3];
            CrashReportSection.setSharedArray(array2);
        }
        string = append.toString();
        return string;
    }

    @Override
    public Object call() throws Exception {
        return this.describeMemory();
    }

    private static char[] decodeChars(final String inputString) {
        final char[] charArray = inputString.toCharArray();
        if (charArray.length < 2) {
            final char[] array = charArray;
            final int n = 0;
            array[n] ^= '^';
        }
        return charArray;
    }

    private static String decodeString(final int n, final char[] array) {
        int length;
        char[] array2;
        char[] array3;
        int i = 0;
        for (length = (array2 = array).length, array3 = array; length > i; ++i) {
            array2[i] ^= (char)(n ^ "".length());
            switch (i % 7) {
                case 0: {
                    array3[i] ^= '\u0012';
                    continue;
                }
                case 1: {
                    array3[i] ^= '.';
                    continue;
                }
                case 2: {
                    array3[i] ^= 'p';
                    continue;
                }
                case 3: {
                    array3[i] ^= 'J';
                    continue;
                }
                case 4: {
                    array3[i] ^= 'N';
                    continue;
                }
                case 5: {
                    array3[i] ^= 'k';
                    continue;
                }
                default: {
                    array3[i] ^= '^';
                    continue;
                }
            }
        }
        return new String(array2).intern();
    }

    // Decodes the string table.
    static {
        String[] decoded = new String[6];
        int index = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u0007';
        int position = -1;
        outer:
        while (true) {
            int key = 87;
            ++position;
            String chunk = source.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                final String value = decodeString(key, decodeChars(chunk));
                switch (mode) {
                    case 0:
                        decoded[index++] = value;
                        position += chunkLength;
                        if (position < sourceLength) {
                            chunkLength = source.charAt(position);
                            break;
                        }
                        strings = decoded;
                        label = MemoryStatusTask.strings[5];
                        break outer;
                    default:
                        decoded[index++] = value;
                        position += chunkLength;
                        if (position < sourceLength) {
                            chunkLength = source.charAt(position);
                            continue outer;
                        }
                        source = "";
                        sourceLength = "".length();
                        chunkLength = '\b';
                        position = -1;
                        break;
                }
                key = 66;
                ++position;
                chunk = source.substring(position, position + chunkLength);
                mode = 0;
            }
        }
    }
}
