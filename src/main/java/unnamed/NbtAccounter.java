/*
 * Counts usage against a fixed limit: each consume call adds an eighth of its argument to a
 * running total and throws once that total passes the limit. The exception message is joined from
 * the first and third entries of a three-entry string table that class loading decodes. Class
 * loading also takes the second entry as a label and builds the shared UNLIMITED instance.
 */
package unnamed;

public class NbtAccounter {
    public static final NbtAccounter UNLIMITED;
    private final long limit;
    private long used;

    private static final String[] strings;
    private static final String label;

    static {
        String[] raw = new String[3];
        int idx = 0;
        String enc;
        int pos, len, end;

        // The loop reads length-prefixed segments. The first is 59 chars long. After each segment,
        // the char right after it gives the length of the next one, which starts one position
        // later. The loop stops once the position reaches the end of the encoded text.
        enc = ""; pos = -1; len = enc.length();
        int qlen = 59;
        do {
            end = pos + 1;
            String e = enc.substring(end, end + qlen);
            String dec = decodeString(35, toXorChars(e));
            // Each decoded segment fills the next of the three slots, so the encoded text must
            // hold exactly three segments.
            raw[idx++] = dec; pos = end + qlen; if(pos >= len) break;
            qlen = enc.charAt(pos);
        } while(true);

        strings = raw;
        label = strings[1];
        UNLIMITED = new LongTimer(0L);
    }

    public NbtAccounter(long quota) {
        this.limit = quota;
    }

    public void consume(long bytes) {
        // Integer division truncates: consume(20) adds 2 and consume(7) adds 0, so a call below 8
        // never moves the total.
        this.used += bytes / 8L;
        // The test is strict, so a total equal to the limit passes. The total stays raised after
        // the throw, so every later call throws as well.
        if (this.used > this.limit) {
            throw new RuntimeException(
                strings[0] + this.used + strings[2] + this.limit
            );
        }
    }

    private static RuntimeException unwrap(RuntimeException e) { return e; }

    private static char[] toXorChars(String s) {
        char[] arr = s.toCharArray();
        if (arr.length < 2) arr[0] ^= 0x54;
        return arr;
    }

    private static String decodeString(int key, char[] arr) {
        for (int i = 0; i < arr.length; i++) {
            int mod = i % 7;
            int k;
            switch (mod) {
                case 0: k = 0x4E; break;
                case 1: k = 0x4D; break;
                case 2: k = 0x52; break;
                case 3: k = 0x52; break;
                case 4: k = 0x23; break;
                case 5: k = 0x79; break;
                default: k = 0x54; break;
            }
            // The array is changed in place, and each char is XORed with the key XORed with a
            // constant picked by index mod 7.
            arr[i] = (char) (arr[i] ^ (key ^ k));
        }
        return new String(arr).intern();
    }
}
