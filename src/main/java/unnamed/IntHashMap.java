/*
 * Maps int keys to objects with chained buckets: put hashes the key with hash, picks a bucket with
 * indexFor, and either overwrites a matching node's value or prepends a new node through addEntry,
 * which doubles the table once size reaches threshold. get, getEntry and removeEntry walk the same
 * bucket chain. resize builds a larger array that transfer fills by relinking the existing nodes.
 * put and remove also keep the keys set up to date. Each loop reads MathHelper.getProgramArgs(),
 * and that value decides whether the loop's first test is skipped.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class IntHashMap {

    /**
     * Bucket count starts at 16 and only ever doubles through addEntry, so it stays a power of
     * two, which indexFor relies on.
     */
    private transient HashNode2[] buckets = new HashNode2[16];
    private transient int size;
    /**
     * 12 is 16 * 0.75; resize recomputes it from the new length and loadFactor.
     */
    private int threshold = 12;
    private final float loadFactor = 0.75f;
    private transient volatile int modCount;
    private Set keys = new HashSet();
    private static final String decodedName = decryptString(74, toXorChars(""));

    /**
     * Folds upper bits down with unsigned shifts, so keys that differ only in high bits can still
     * land in different buckets after masking.
     */
    private static int hash(int i) {
        i ^= i >>> 20 ^ i >>> 12;
        return i ^ i >>> 7 ^ i >>> 4;
    }

    /**
     * Correct only for power-of-two lengths, where length - 1 is an all-ones mask: h = 37 and
     * length = 16 give 37 & 15 = 5.
     */
    private static int indexFor(int h, int length) {
        return h & length - 1;
    }

    public Object get(int i) {
        String[] programArgs = MathHelper.getProgramArgs();
        int j = hash(i);
        // with programArgs set, the first node is read before the null check
        boolean skipCheck = programArgs != null;
        for (HashNode2 hashnode = buckets[indexFor(j, buckets.length)]; skipCheck || hashnode != null; hashnode = hashnode.next) {
            skipCheck = false;
            if (hashnode.hash == i) {
                return hashnode.value;
            }
        }
        return null;
    }

    public boolean containsKey(int i) {
        return getEntry(i) != null;
    }

    final HashNode2 getEntry(int i) {
        int j;
        j = hash(i);
        String[] programArgs = MathHelper.getProgramArgs();
        HashNode2 hashnode = buckets[indexFor(j, buckets.length)];
        for (boolean skipCheck = programArgs != null; skipCheck || hashnode != null; hashnode = hashnode.next) {
            skipCheck = false;
            if (hashnode.hash == i) {
                return hashnode;
            }
        }
        return null;
    }

    /**
     * An existing key keeps its node and only gets a new value; modCount and size change only when
     * a node is added.
     */
    public void put(int key, Object value) {
        keys.add(key);
        int hash = hash(key);
        String[] programArgs = MathHelper.getProgramArgs();
        int index = indexFor(hash, buckets.length);
        boolean skipCheck = programArgs != null;
        for (HashNode2 node = buckets[index]; skipCheck || node != null; node = node.next) {
            skipCheck = false;
            if (node.hash == key) {
                node.value = value;
                return;
            }
        }
        ++modCount;
        addEntry(hash, key, value, index);
    }

    /**
     * At 0x40000000 buckets the table stops growing, and threshold is pinned to Integer.MAX_VALUE
     * so that addEntry does not ask again; this happens only when programArgs is null.
     */
    private void resize(int i) {
        String[] programArgs = MathHelper.getProgramArgs();
        HashNode2[] ahashnode = buckets;
        if (ahashnode.length == 0x40000000) {
            threshold = 0x7fffffff;
            if (programArgs == null) {
                return;
            }
        }
        HashNode2[] ahashnode1 = new HashNode2[i];
        transfer(ahashnode1);
        buckets = ahashnode1;
        // For example, resizing to 32 gives a threshold of (int) (32 * 0.75) = 24.
        threshold = (int) ((float) i * loadFactor);
    }

    /**
     * Empties each old slot and pushes its nodes onto the head of their slot in the new array, so
     * nodes that share a new slot end up in reverse order.
     */
    private void transfer(HashNode2[] ahashnode) {
        String[] programArgs = MathHelper.getProgramArgs();
        HashNode2[] ahashnode1 = buckets;
        int i = ahashnode.length;
        int j = 0;
        for (boolean skipCheck = programArgs != null; skipCheck || j < ahashnode1.length; j++) {
            skipCheck = false;
            HashNode2 hashnode = ahashnode1[j];
            if (hashnode != null) {
                ahashnode1[j] = null;
                HashNode2 hashnode1;
                do {
                    hashnode1 = hashnode.next;
                    int k = indexFor(hashnode.key, i);
                    hashnode.next = ahashnode[k];
                    ahashnode[k] = hashnode;
                    hashnode = hashnode1;
                } while (hashnode1 != null);
            }
        }
    }

    public Object remove(int i) {
        keys.remove(i);
        HashNode2 hashnode = removeEntry(i);
        return hashnode == null ? null : hashnode.value;
    }

    /**
     * Keeps the previous node (hashnode) and the current one (hashnode1) so a match can be
     * unlinked; a match at the head rewrites the bucket slot instead. When nothing matches, the
     * loop ends with hashnode1 null, and that null is returned.
     */
    final HashNode2 removeEntry(int i) {
        String[] programArgs = MathHelper.getProgramArgs();
        int j = hash(i);
        int k = indexFor(j, buckets.length);
        HashNode2 hashnode = buckets[k];
        HashNode2 hashnode1 = hashnode;
        boolean skipCheck = programArgs != null;
        while (skipCheck || hashnode1 != null) {
            skipCheck = false;
            HashNode2 hashnode2 = hashnode1.next;
            if (hashnode1.hash == i) {
                ++modCount;
                --size;
                if (hashnode == hashnode1) {
                    buckets[k] = hashnode2;
                    if (programArgs == null) {
                        return hashnode1;
                    }
                }
                hashnode.next = hashnode2;
                return hashnode1;
            }
            hashnode = hashnode1;
            hashnode1 = hashnode2;
        }
        return hashnode1;
    }

    /**
     * Nulls each slot of the current array but keeps its length, so capacity and threshold stay
     * where they were.
     */
    public void clear() {
        ++modCount;
        String[] programArgs = MathHelper.getProgramArgs();
        HashNode2[] ahashnode = buckets;
        int index = 0;
        for (boolean skipCheck = programArgs != null; skipCheck || index < ahashnode.length; index++) {
            skipCheck = false;
            ahashnode[index] = null;
        }
        size = 0;
    }

    /**
     * The new node becomes the head of bucket k. size++ compares the old size, so with threshold
     * 12 the 13th entry (size 12 before the increment) triggers resize(32).
     */
    private void addEntry(int i, int j, Object obj, int k) {
        HashNode2 hashnode = buckets[k];
        buckets[k] = new HashNode2(i, j, obj, hashnode);
        if (size++ >= threshold) {
            resize(2 * buckets.length);
        }
    }

    /**
     * Gives package-level access to the private hash spreading.
     */
    static int hashOf(int x) {
        return hash(x);
    }

    private static char[] toXorChars(String st) {
        char chars[] = st.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 72);
        }
        return chars;
    }

    /**
     * XORs each char in place with a combined with a value chosen by position mod 7, then returns
     * the interned result.
     */
    private static String decryptString(int a, char[] ignored) {
        int b = ignored.length;
        for (int count = 0; b > count; count++) {
            ignored[count] = (char) (ignored[count] ^ ((a ^ (count % 7 != 0 ? (count % 7 != 1 ? (count % 7 != 2 ? (count % 7 != 3 ? (count % 7 != 4 ? (count % 7 != 5 ? 72 : 89) : 28) : 53) : 70) : 28) : 124))));
        }
        return new String(ignored).intern();
    }
}
