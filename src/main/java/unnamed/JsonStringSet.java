/*
 * A string set backed by a HashSet that converts to and from a JSON array. writeJson reads each
 * element of a given JSON array as a string and adds it through the forwarding add into entries.
 * readJson walks the set and returns a new JsonArray of string primitives. Because the backing set
 * is hashed, duplicates collapse on input, and output order follows hash iteration rather than
 * insertion.
 */
package unnamed;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Set;

public class JsonStringSet extends ForwardingSet implements JsonStorable {
    /**
     * Every Set call forwarded through delegate lands on this set.
     */
    private final Set entries = Sets.newHashSet();
    private static final String textKey = decode(73, prepare(""));

    static {
        String textKey2 = textKey;
    }

    @Override
    public void writeJson(JsonElement e) {
        String[] args = MathHelper2.getProgramArgs();
        // Input that is not an array leaves the set unchanged; elements are added to the current
        // contents and do not replace them.
        if (e.isJsonArray()) {
            Iterator iterator = e.getAsJsonArray().iterator();
            // When args is null the loop checks hasNext first; otherwise the first pass calls next
            // before any check.
            int state = args == null ? 1 : 0;
            while (true) {
                if (state != 0) {
                    if (!iterator.hasNext()) return;
                    state = 0;
                } else {
                    add(((JsonElement)iterator.next()).getAsString());
                    state = 1;
                }
            }
        }
    }

    @Override
    public JsonElement readJson() {
        JsonArray jsonarray = new JsonArray();
        String[] args = MathHelper2.getProgramArgs();
        Iterator iterator = iterator();
        // When args is null, hasNext is checked before each next; when it is non-null, the first
        // element is taken without a check, and state 1 puts the check before every later element.
        int state = args == null ? 1 : 0;
        while (true) {
            if (state != 0) {
                if (iterator.hasNext()) {
                    state = 0;
                } else {
                    break;
                }
            }

            String s = (String) iterator.next();
            jsonarray.add(new JsonPrimitive(s));

            state = 1;

        }
        return jsonarray;
    }

    protected Set delegate() {
        return entries;
    }

    /**
     * Arrays shorter than two chars get their first char XORed with 0x6c before decode; longer
     * arrays pass through unchanged.
     */
    private static char[] prepare(String s) {
        char[] array = s.toCharArray();
        if (array.length < 2) {
            array[0] ^= 0x6c;
        }
        return array;
    }

    // XORs each char with the seed and a position-dependent mask
    private static String decode(int seed, char[] array) {
        int length2 = array.length;
        for (int position = 0; length2 > position; ++position) {
            int mask;
            switch (position % 7) {
                case 0:
                    mask = 28;
                    break;
                case 1:
                    mask = 91;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 48;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 92;
                    break;
                default:
                    mask = 108;
                    break;
            }
            array[position] = (char) (array[position] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
