/*
 * Renders a titled, ranked list panel whose contents come from a JsonStore update. handle reads a
 * title, an entry count and one label/value pair per index from keys built from the decoded string
 * table, then stores them in items. render draws a header bar, one row per item with its rank,
 * label and value, and then the upper-cased title. Both methods share items and title, so render
 * shows whatever the latest handle call stored. The strings table is filled once in the static
 * initializer, through prepare and decode, before any instance exists.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ItemListPanel2 extends BaseRenderer implements ActionHandler3 {
    private String title;
    /**
     * Holds ListEntry objects; it is a raw List, so render casts each element back.
     */
    private List items;
    /**
     * Decoded table of 10 entries holding JSON key prefixes, text prefixes, the default title and
     * the identifier passed to the superclass; every index from 0 to 9 is read somewhere in this
     * class.
     */
    private static final String[] strings;

    static {
        String[] list_update_elements = new String[10];
        int i = 0;
        String string = "";
        int length = "".length();
        int chunkLength = 4;
        int offset = -1;
        // Two encoded tables: the first decoded with seed 84, the second with seed 14
        outer:
        while (true) {
            int seed = 84;
            ++offset;
            // offset starts at -1 and is pre-incremented, so the first chunk starts at 0; after
            // each chunk the char at the new offset gives the next chunk's length, and the next
            // pre-increment steps past that length char.
            String substring = string.substring(offset, offset + chunkLength);
            int phase = -1;
            while (true) {
                String decoded = decode(seed, prepare(substring));
                switch (phase) {
                    case 0:
                        list_update_elements[i++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = string.charAt(offset);
                            break;
                        }
                        break outer;
                    // Phase -1 handles the first table; when it runs out, the second table's
                    // source and chunk length are loaded and the inner loop goes on with seed 14
                    // and phase 0, so case 0 takes every later chunk until break outer.
                    default:
                        list_update_elements[i++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = string.charAt(offset);
                            continue outer;
                        }
                        string = "";
                        length = "".length();
                        chunkLength = 6;
                        offset = -1;
                        break;
                }
                seed = 14;
                ++offset;
                substring = string.substring(offset, offset + chunkLength);
                phase = 0;
            }
        }
        strings = list_update_elements;
    }

    public ItemListPanel2() {
        super(ItemListPanel2.strings[2]);
        title = ItemListPanel2.strings[5];
        items = Lists.newArrayList();
    }

    @Override
    public void handle(JsonStore j) {
        final int[] cache2 = StatsScreen.getCache2();
        // Entries are gathered in a local list and copied into items only after the count is
        // reached, so items keeps its previous contents until the whole read has finished.
        final List<ListEntry> entries = Lists.newArrayList();
        this.title = j.getString(ItemListPanel2.strings[7]);
        // The count is stored as a double and truncated toward zero, so 3.9 yields 3 rows.
        int count = (int) j.getDouble(ItemListPanel2.strings[8]);
        int index = 0;
        // When cache2 is null the first entry is read before the bound check
        int state = (cache2 == null) ? 0 : 1;
        while (true) {
            if (state != 0) {
                if (index >= count) {
                    this.items.clear();
                    this.items.addAll(entries);
                    return;
                }
                state = 0;
                continue;
            }
            final String string = ItemListPanel2.strings[0];
            // The label key is strings[0] plus the index and the value key is strings[9] plus the
            // index, so index 2 reads two keys that both end in "2".
            entries.add(new ListEntry(this, j.getString(string + index), j.getDouble(ItemListPanel2.strings[9] + index)));
            ++index;
            state = 1;
        }
    }

    @Override
    public void render(RenderEntity n) {
        final int[] cache2 = StatsScreen.getCache2();
        double d = 0.0;
        // A 2-pixel accent strip at y -24 sits directly above the 21-pixel translucent title
        // backdrop that starts at y -22; both are 250 wide.
        this.drawColoredRect(d, -24.0, 0.25, 250, 2, 0.75f, 0.22265625f, 0.16796875f, 1.0f);
        d = 0.0;
        this.drawColoredRect(d, -22.0, 0.25, 250, 21, 0.0f, 0.0f, 0.0f, 0.5f);
        int index = 0;
        // When cache2 is null the first entry is drawn before the bound check
        int state = (cache2 == null) ? 0 : 1;
        while (true) {
            if (state != 0) {
                if (index >= this.items.size()) {
                    String s = ItemListPanel2.strings[6];
                    // The title is upper-cased when it is drawn and is drawn last, over the
                    // backdrop, at scale 1.5.
                    this.drawScaledString(n.getFontRenderer(), s + this.title.toUpperCase(), 10, -17, 1.5);
                    return;
                }
                state = 0;
                continue;
            }
            final ListEntry list_entry = (ListEntry) this.items.get(index);
            // Rows are 28 pixels high on a 29-pixel pitch, which leaves a 1-pixel gap; row 3
            // starts at y 87.
            this.drawColoredRect(0.0, index * 29, 0.25, 250, 28, 0.0f, 0.0f, 0.0f, 0.5f);
            String s = ItemListPanel2.strings[1];
            // The rank is one-based and drawn near the right edge, so the first item shows 1.
            this.drawScaledString(n.getFontRenderer(), s + (index + 1), 218, index * 29 + 8, 1.75);
            this.drawScaledString(n.getFontRenderer(), ItemListPanel2.strings[4] + list_entry.getLabel(), 5, index * 29 + 2, 1.25);
            this.drawScaledString(n.getFontRenderer(), ItemListPanel2.strings[3] + list_entry.getValue(), 5, index * 29 + 16, 1.1);
            ++index;
            state = 1;
        }
    }

    /**
     * Only arrays shorter than two chars get their first char XORed with '1'; longer arrays pass
     * to decode unchanged.
     */
    private static char[] prepare(String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '1';
        }
        return charArray;
    }

    // XORs each char with the seed and a position-dependent mask
    private static String decode(int seed, char[] array) {
        // The masks repeat every seven positions, so position 7 uses the same mask as position 0;
        // the passed array is changed in place and the interned result is returned.
        final int length2 = array.length;
        for (int position = 0; length2 > position; ++position) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 42;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 104;
                    break;
                case 3:
                    mask = 111;
                    break;
                case 4:
                    mask = 18;
                    break;
                case 5:
                    mask = 39;
                    break;
                default:
                    mask = 49;
                    break;
            }
            array[position] = (char) (array[position] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
