/*
 * Captures a coordinate triple at construction and, when called, returns it formatted by
 * CrashReportSection.formatPosition. It also holds an owner reference and a static ID decoded at
 * class load with seed 8.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * The raw Callable type means call returns Object, and that Object is the formatted position
 * string.
 */
class PositionStringTask implements Callable {
    public static final String ID = decodeString(8, xorChars(""));

    final Source3 owner;

    private final double x;
    private final double y;
    private final double z;

    static {
        String idCopy = ID;
    }

    PositionStringTask(Source3 owner, double x, double y, double z) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String formatPosition() {
        return CrashReportSection.formatPosition(this.x, this.y, this.z);
    }

    @Override
    public Object call() throws Exception {
        return formatPosition();
    }

    /**
     * Only input shorter than two chars gets its first char XORed with 0x56.
     */
    private static char[] xorChars(String string) {
        final char[] current = string.toCharArray();

        if (current.length < 2) {
            current[0] ^= 0x56;
        }

        return current;
    }

    /**
     * Each char is XORed with seed 8 and a key chosen by index modulo 7. Indexes 0 and 6 share the
     * key 86.
     */
    private static String decodeString(int seed, char[] temp) {
        int count = temp.length;

        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 86;
                case 1 -> 107;
                case 2 -> 121;
                case 3 -> 12;
                case 4 -> 57;
                case 5 -> 91;
                default -> 86;
            };
            i++;
        }

        return new String(temp).intern();
    }
}
