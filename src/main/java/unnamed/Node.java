/*
 * Abstract base for tree nodes that each turn into a Tag through build, so a parent node can turn
 * a whole tree into nested tags in one call. Subclasses assign the protected name field
 * themselves.
 */
package unnamed;

abstract class Node {
    /**
     * Not set here; ParentNode fills it from its constructor, and ParentNode's build does not put
     * it into the returned tag.
     */
    protected String name;
    private static final String SPARE_STRING = decode(75, toChars(""));

    /**
     * ParentNode calls this on every child each time it builds, so an implementation runs once per
     * build of each ancestor.
     */
    public abstract Tag build();

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2f;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 108;
                    break;
                case 1:
                    mask = 119;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 21;
                    break;
                case 4:
                    mask = 1;
                    break;
                case 5:
                    mask = 56;
                    break;
                default:
                    mask = 47;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
