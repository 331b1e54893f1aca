/*
 * Parses a mode string into a numeric mode (1, 2 or 4) and a forced flag, and isActive turns those
 * into a single yes/no. The strings compared against come from a static table built at class load
 * by splitting a packed string into length-prefixed pieces and XOR-decoding each one. When nothing
 * matches, the defaults stay and a warning is logged, prefixed with the first table entry.
 */
package unnamed;

public class ConnectionMode {

    public int mode;
    public boolean forced;
    private static final String[] strings;

    /**
     * The checks run in order. A match returns early only when ClassRef.getFlags() is non-null.
     * Otherwise execution falls through to the later checks and the final warning, so a later
     * match can overwrite mode or forced.
     */
    public ConnectionMode(final String s) {
        final int[] flags = ClassRef.getFlags();
        // These defaults stand when nothing matches, and isActive treats them as inactive.
        this.mode = 1;
        this.forced = false;
        if (s.equals("")) {
            this.mode = 4;
            if (flags != null) {
                return;
            }
        }
        if (s.equals("")) {
            this.mode = 2;
            if (flags != null) {
                return;
            }
        }
        if (s.equals("")) {
            this.forced = true;
            if (flags != null) {
                return;
            }
        }
        if (s.equals(ConnectionMode.strings[1])) {
            this.mode = 4;
            this.forced = true;
            if (flags != null) {
                return;
            }
        }
        if (s.equals(ConnectionMode.strings[2])) {
            this.mode = 2;
            this.forced = true;
            if (flags != null) {
                return;
            }
        }
        Log.warn(new StringBuilder(ConnectionMode.strings[0]).append(s).toString());
    }

    public boolean isActive() {
        // The defaults (mode 1, forced false) give false; mode 4 gives true whatever forced holds,
        // and forced true gives true for any mode.
        return this.mode == 2 || this.mode == 4 || this.forced;
    }

    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x44;
        }
        return charArray;
    }

    /**
     * XORs each char in place with key ^ n2, where n2 is picked by i % 7 and positions 5 and 6
     * share 68, then interns the result.
     */
    private static String decode(final int key, final char[] charArray) {
        for (int length = charArray.length, i = 0; i < length; ++i) {
            int n2 = 0;
            switch (i % 7) {
                case 0: {
                    n2 = 54;
                    break;
                }
                case 1: {
                    n2 = 26;
                    break;
                }
                case 2: {
                    n2 = 122;
                    break;
                }
                case 3: {
                    n2 = 94;
                    break;
                }
                case 4: {
                    n2 = 43;
                    break;
                }
                case 5: {
                    n2 = 68;
                    break;
                }
                default: {
                    n2 = 68;
                    break;
                }
            }
            charArray[i] = (char) (charArray[i] ^ (key ^ n2));
        }
        return new String(charArray).intern();
    }

    static {
        // The first segment's length is the initial c (31). After each segment, the char just past
        // it gives the next segment's length and is itself skipped; the loop stops once the index
        // reaches the packed length. Each piece is decoded with key 74 into up to three entries.
        final String[] strings2 = new String[3];
        int n = 0;
        final String packed = "";
        final int length = "".length();
        char c = '\u001f';
        int i = -1;
        while (true) {
            ++i;
            strings2[n++] = decode(74, toChars(packed.substring(i, i + c)));
            if ((i += c) >= length) {
                break;
            }
            c = packed.charAt(i);
        }
        strings = strings2;
    }
}
