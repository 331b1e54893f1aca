/*
 * Supplies one formatted line holding a CacheEntry's game time and day time, returned by both
 * describe and call. Its format string and tag come from a table built at class load, where a
 * packed string is cut into length-prefixed pieces and each piece goes through prepare and
 * decrypt.
 */
package unnamed;

import java.util.concurrent.Callable;

class TimestampLabel implements Callable {

    private static final String[] texts;
    private static final String tag;
    /**
     * Object whose values are reported.
     */
    final CacheEntry owner;


    public String describe() {
        // Reads both values through CacheEntry's static peek helpers, passing owner, and fills the
        // first table entry's format.
        return String.format(texts[0], CacheEntry.peekGameTime(this.owner), CacheEntry.peekDayTime(this.owner));
    }


    @Override
    public Object call() throws Exception {
        return this.describe();
    }

    TimestampLabel(CacheEntry owner) {
        this.owner = owner;
    }

    private static char[] prepare(String text) {
        char[] chars = text.toCharArray();
        // Texts shorter than two chars get this extra XOR on the first char.
        if (chars.length < 2) {
            chars[0] ^= 0xe;
        }

        return chars;
    }

    private static String decrypt(int seed, char[] chars) {
        int length = chars.length;
        int index = 0;

        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 56;
                    break;
                case 5:
                    mask = 87;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));

            ++index;
        }

        return new String(chars).intern();
    }

    static {
        String[] decoded = new String[2];
        int decodedCount = 0;
        String packed = "";
        int packedLength = "".length();
        char chunk = '\u0019';
        int pos = -1;
        while (true) {
            // pos starts at -1, so with chunk 25 the first piece spans 0 to 24 and pos then lands
            // on 25, where the next length char sits.
            pos++;
            String text = decrypt(1, prepare(packed.substring(pos, pos + chunk)));
            decoded[decodedCount++] = text;
            if ((pos += chunk) >= packedLength) {
                break;
            }
            chunk = packed.charAt(pos);
        }
        texts = decoded;
        tag = texts[1];
    }
}
