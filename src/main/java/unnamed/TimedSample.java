/*
 * Holds one block position with a timestamp, set once by the constructor and read through
 * package-visible fields. A string key is decoded at class load, and the static initializer copies
 * it into a local.
 */
package unnamed;

class TimedSample {
    int blockX;
    int blockY;
    int blockZ;
    long timestamp;
    private static final String encodedKey = decryptString(19, decodeChars(""));

    static {
        String key = encodedKey;
    }

    public TimedSample(int x2, int y2, int z2, long time) {
        this.blockX = x2;
        this.blockY = y2;
        this.blockZ = z2;
        this.timestamp = time;
    }

    private static char[] decodeChars(String buf1) {
        char[] buf2 = buf1.toCharArray();
        if (buf2.length < 2) {
            buf2[0] = (char)(buf2[0] ^ 70);
        }
        return buf2;
    }

    /**
     * Each char is XORed with age and with a second value picked by i % 7, so each position in a
     * seven-char cycle uses its own mask.
     */
    private static String decryptString(int age, char[] buf1) {
        for (int i = 0, len = buf1.length, gen = age; i < len; i++) {
            buf1[i] = (char) ((int) buf1[i]
                    ^ (gen ^ ((i % 7) <= 5 ? ((i % 7) <= 2 ? ((i % 7) == 0 ? 110 : ((i % 7) == 1 ? 66 : 125))
                            : ((i % 7) <= 3 ? 8 : ((i % 7) == 4 ? 96 : 53))) : 70)));
        }
        return new String(buf1).intern();
    }
}
