/*
 * Holds the sum, count and mean of long samples and never changes once built. add returns a new
 * instance with one more sample and leaves the original as it was. toString joins the three values
 * with text from a string table unpacked at class load, and sumOf and countOf give static access
 * to the sum and count.
 */
package unnamed;

class RunningAverage {
    private final long sum;
    private final int count;
    private final double average;

    private RunningAverage(long sum, int count, double average) {
        this.sum = sum;
        this.count = count;
        this.average = average;
    }

    /** As the timer that keeps the averages creates them; the last argument is not used. */
    RunningAverage(long sum, int count, double average, Object unused) {
        this(sum, count, average);
    }

    public RunningAverage add(long v) {
        // The mean is recomputed from the new sum rather than updated step by step; for example,
        // sum 10 and count 2 plus a sample of 5 give sum 15, count 3 and average 5.0. sum + v
        // wraps on long overflow.
        return new RunningAverage(sum + v, count + 1, (double) (sum + v) / (count + 1));
    }

    public long getSum() {
        return sum;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        // strings[0], strings[3] and strings[1] serve as the separators, while strings[2] is kept
        // as label.
        return new StringBuilder(strings[0])
                .append(sum)
                .append(strings[3])
                .append(count)
                .append(strings[1])
                .append(average)
                .append('}')
                .toString();
    }

    static long sumOf(RunningAverage runningAverage) {
        return runningAverage.sum;
    }

    static int countOf(RunningAverage runningAverage) {
        return runningAverage.count;
    }

    private static final class DecryptionUtil {
        private static char[] decodeChars(final String encrypted) {
            final char[] chars = encrypted.toCharArray();
            if (chars.length < 2) {
                chars[0] = (char)(chars[0] ^ 0xB);
            }
            return chars;
        }

        private static String decodeString(int key, final char[] chars) {
            for (int i = 0, n = chars.length; i < n; ++i) {
                chars[i] = (char)(chars[i] ^ (key ^ switch (i % 7) {
                    case 0 -> 36;
                    case 1 -> 104;
                    case 2 -> 111;
                    case 3 -> 100;
                    case 4 -> 114;
                    case 5 -> 109;
                    default -> 11;
                }));
            }
            return new String(chars).intern();
        }
    }

    private static final String label;

    private static final String[] strings;

    // Unpacks the string table in two passes, each with its own key.
    static {
        String[] decoded = new String[4];
        int next = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 12;
        int index = -1;
        int key = 99;
        boolean secondPass = false;
        while (true) {
            index++;
            decoded[next++] = DecryptionUtil.decodeString(key,
                    DecryptionUtil.decodeChars(packed.substring(index, index + chunkLength)));
            // When the first table runs out, the loop restarts once on a second table with key 108
            // and a first chunk of 11. decoded must end up with four entries, because indexes 0 to
            // 3 are read.
            if ((index += chunkLength) < packedLength) {
                chunkLength = packed.charAt(index);
                continue;
            }
            if (secondPass) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = 11;
            index = -1;
            key = 108;
            secondPass = true;
        }
        strings = decoded;
        label = strings[2];
    }
}
