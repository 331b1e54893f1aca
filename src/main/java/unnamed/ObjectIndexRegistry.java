/*
 * Maps objects to integer slots both ways: an identity map gives an object's slot, and a list
 * indexed by slot gives the object back. register writes both structures, growing the list with
 * null padding until the slot fits. Lookups return -1 or null for unknown objects or out-of-range
 * slots, and iteration skips the padding.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public class ObjectIndexRegistry implements IndexedCollection {
    /**
     * Keys compare by reference, not equals, so two equal but distinct objects get separate
     * entries; 512 is only the starting capacity.
     */
    private IdentityHashMap indexByObject = new IdentityHashMap(512);
    private List entries = Lists.newArrayList();

    /**
     * The map entry is replaced if the object was registered before, but its old list slot is not
     * cleared, so getAt on the old slot still returns it.
     */
    public void register(Object object, int index) {
        String[] programArgs = MathHelper2.getProgramArgs();
        this.indexByObject.put(object, index);
        // When program args are present the loop appends one null before its first size check;
        // otherwise it checks first.
        int checkSize = programArgs != null ? 0 : 1;
        // Pads the list with nulls until the index fits, then stores the object
        while (true) {
            if (checkSize != 0) {
                // With an empty list and index 2, nulls are added until size is 3, then slot 2 is
                // overwritten, leaving slots 0 and 1 null.
                if (this.entries.size() > index) {
                    this.entries.set(index, object);
                    return;
                }
                checkSize = 0;
                continue;
            }
            this.entries.add(null);
            checkSize = 1;
        }
    }

    public int indexOf(Object object) {
        Integer index = (Integer) this.indexByObject.get(object);
        // An object never registered gives -1 rather than a null unboxing.
        return index == null ? -1 : index.intValue();
    }

    public Object getAt(int index) {
        return index < 0 || index >= this.entries.size() ? null : this.entries.get(index);
    }

    @Override
    public Iterator iterator() {
        // The notNull filter hides padding slots, so only registered objects are visited, in slot
        // order.
        return Iterators.filter(this.entries.iterator(), Predicates.notNull());
    }

    /**
     * False both for padding slots and for slots outside the list.
     */
    public boolean hasIndex(int index) {
        return this.getAt(index) != null;
    }

    private static final String key = decodeChars(113, toXorChars(""));

    private static char[] toXorChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 111);
        }
        return chars;
    }

    private static String decodeChars(int n, char[] keyChars) {
        for (int i = keyChars.length, j = 0, k = n; i > j; i = i, k = k, j++) {
            switch (j % 7) {
                case 0: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 45);
                    break;
                }
                case 1: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 113);
                    break;
                }
                case 2: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 59);
                    break;
                }
                case 3: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 113);
                    break;
                }
                case 4: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 45);
                    break;
                }
                case 5: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 118);
                    break;
                }
                default: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 111);
                }
            }
        }
        return new String(keyChars).intern();
    }
}
