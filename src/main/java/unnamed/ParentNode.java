/*
 * Turns a node and its children into a ListTag by building each child in list order and adding the
 * results. Because each child's build may itself be a ParentNode's, one call on the root walks the
 * whole tree depth first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

class ParentNode extends Node {
    /**
     * This is a raw list, but build casts every element to Node, so anything else added here fails
     * with ClassCastException only when build runs. An empty list yields an empty ListTag.
     */
    protected ArrayList children = new ArrayList();
    private static final String SPARE_STRING = decode(15, toChars(""));

    public ParentNode(String name) {
        this.name = name;
    }

    @Override
    public Tag build() {
        ListTag list = new ListTag();
        // The iterator keeps insertion order, so the tag lists children in the order they were
        // added; the children must form a tree, since a node reachable from itself would recurse
        // without end.
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            Node child = (Node) iterator.next();
            list.add(child.build());
        }

        return list;
    }

    // Single characters get an extra mask before decoding.
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x54;
        }
        return chars;
    }

    // XORs each character with the key and a mask that repeats every seven positions.
    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 57;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 50;
                    break;
                case 4:
                    mask = 95;
                    break;
                case 5:
                    mask = 84;
                    break;
                default:
                    mask = 84;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
