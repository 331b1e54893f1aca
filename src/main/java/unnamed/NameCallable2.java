/*
 * Supplies a fixed string, from a table decoded once when the class loads, through the Callable
 * interface. The static initializer splits an encoded string into chunks and passes each through
 * toXorChars and then xorDecode, storing the results in strings. call delegates to getName, which
 * returns the second entry. The Minecraft reference given to the constructor is stored but not
 * read here.
 */
package unnamed;

import java.util.concurrent.Callable;

class NameCallable2 implements Callable {
    private static final String firstString;
    final Minecraft source;
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int idx = 0;
        String encoded = "";
        int length = "".length();
        // Length of the first chunk; each later length is read from the encoded data at the
        // position just past the previous chunk.
        char chunk = 11;
        int pos = -1;

        // Each chunk is prefixed by its length, except the first one
        while (true) {
            // Moves past the length character (on the first pass, from -1 to 0) so the substring
            // starts at the chunk's content.
            ++pos;
            String piece = xorDecode(34, toXorChars(encoded.substring(pos, pos + chunk)));
            decoded[idx++] = piece;
            pos += chunk;
            // Stops once the cursor reaches the end, so the table holds one entry per chunk read.
            if (pos >= length) {
                strings = decoded;
                firstString = strings[0];
                break;
            }

            chunk = encoded.charAt(pos);
        }
    }

    NameCallable2(Minecraft client) {
        this.source = client;
    }

    public String getName() {
        return strings[1];
    }

    @Override
    public Object call() throws Exception {
        return this.getName();
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            // A one-character input is XORed with 43 first, then again per position inside
            // xorDecode.
            chars[0] = (char)(chars[0] ^ 43);
        }

        return chars;
    }

    // XORs each char with the seed combined with a 7-step rotating mask
    private static String xorDecode(int seed, char[] chars) {
        // The key for each position is seed ^ mask, with the mask picked by index % 7; with seed
        // 34, index 0 and index 7 both use 34 ^ 68 = 102. The input array is changed in place
        // rather than copied.
        int count = chars.length;
        char[] work = chars;
        int key = seed;

        for(int index = 0; count > index; ++index) {
            char[] arr = work;
            int keyCopy = key;
            int pos = index;
            char ch = arr[index];
            int mask;
            switch(index % 7) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 16;
                    break;
                case 2:
                    mask = 59;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 105;
                    break;
                default:
                    mask = 43;
            }

            int xorKey = keyCopy ^ mask;
            arr[pos] = (char)(ch ^ xorKey);
        }

        // Interning lets equal decoded results share one String instance.
        return (new String(work)).intern();
    }
}
