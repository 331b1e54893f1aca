/*
 * Turns a numeric level into a text label and also returns that label as the result of
 * Callable.call. A static block fills a six-entry table of decoded strings from two packed
 * sources. getLabel maps levels 0 to 3 to fixed entries and builds any other level from a prefix
 * entry followed by the number. Java class initialization fills the table before any instance can
 * call getLabel.
 */
package unnamed;

import java.util.concurrent.Callable;

class LabelCallable implements Callable {
    final ParticleManager source;
    private final int level;
    private static final String defaultLabel;
    private static final String[] labels;

    // Decodes the label table from two packed sources, each a run of length-prefixed chunks.
    static {
        // There are six slots, and each chunk decoded in either pass fills the next one, so both
        // sources together must hold at most six chunks.
        String[] decoded = new String[6];
        int index = 0;
        String data = "";
        int length = data.length();
        char chunk = '\f';
        int pos = -1;
        int key = 56;
        boolean second = false;
        while (true) {
            // pos sits on a length char, and stepping past it starts the chunk. After the chunk,
            // pos lands on the next length char or past the end, and reaching the end finishes the
            // pass.
            pos++;
            decoded[index++] = decode(key, toChars(data.substring(pos, pos + chunk)));
            if ((pos += chunk) < length) {
                chunk = data.charAt(pos);
                continue;
            }
            if (second) {
                break;
            }
            // The second pass restarts with its own data, first chunk length and key, and the next
            // end of data breaks the loop.
            second = true;
            data = "";
            length = data.length();
            chunk = '\f';
            pos = -1;
            key = 49;
        }
        labels = decoded;
        defaultLabel = labels[1];
    }

    LabelCallable(ParticleManager source, int level) {
        this.source = source;
        this.level = level;
    }

    /**
     * For example, level 2 returns labels[0] and level 7 returns labels[3] followed by 7. Negative
     * levels also take the prefix path.
     */
    public String getLabel() {
        if (this.level == 0) {
            return labels[4];
        } else if (this.level == 1) {
            return labels[2];
        } else if (this.level == 2) {
            return labels[0];
        } else {
            return this.level == 3 ? labels[5] : labels[3] + this.level;
        }
    }

    public Object call() throws Exception {
        return this.getLabel();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x76;
        }
        return chars;
    }

    /**
     * Each char is XORed with the key combined with a mask chosen by its index mod 7, so index 8
     * uses the same mask as index 1. Interning makes equal results share one instance.
     */
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 66;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 76;
                    break;
                case 3:
                    mask = 26;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 97;
                    break;
                default:
                    mask = 118;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
