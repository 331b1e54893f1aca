/*
 * Holds an enabled flag, an OptionCategory target and a list of items, all reached through plain
 * accessors.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Player {

    /**
     * getItems hands out this same list rather than a copy. Items that callers add or remove
     * therefore change this object's contents.
     */
    private final List items = Lists.newArrayList();
    private boolean enabled;
    private OptionCategory target;
    private static final String TEXT = decode(17, toChars(""));

    static {
        String text = TEXT;
    }

    public List getItems() {
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns null until setTarget has been called.
     */
    public OptionCategory getTarget() {
        return target;
    }

    public void setTarget(OptionCategory target) {
        this.target = target;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // The first char is flipped with 0x67 only for strings shorter than two chars.
        if (chars.length < 2) {
            chars[0] ^= 0x67;
        }
        return chars;
    }

    // Reverses the XOR encoding of a string constant.
    private static String decode(int key, char[] chars) {
        // Each char is replaced in place by chars[i] ^ (key ^ mask), with the mask chosen by i %
        // 7.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 104;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 106;
                    break;
                case 3:
                    mask = 78;
                    break;
                case 4:
                    mask = 43;
                    break;
                case 5:
                    mask = 75;
                    break;
                default:
                    mask = 103;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        // The interned result is shared with any equal String.
        return new String(chars).intern();
    }
}
