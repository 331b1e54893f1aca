/*
 * Maps long keys to objects using separate chaining: each bucket of a power-of-two table is a
 * linked list of HashNode entries. A key's bucket is its folded hash masked by table length minus
 * one. put either replaces the value of a matching key or prepends a node through addEntry, which
 * doubles the table once the size reaches the threshold. resize and transfer move every node into
 * the larger array using each node's stored hash. Lookups and removal walk one chain and compare
 * keys with ==.
 */
package unnamed;

public class LongHashMap
{
    /**
     * The length must stay a power of two because indexFor masks with length minus one. It starts
     * at 1024 and only doubles.
     */
    public transient HashNode table[];
    public transient int size;
    /**
     * The size at which addEntry doubles the table, initially 0.75 * 1024 = 768.
     */
    public int threshold;
    public final float loadFactor;
    /**
     * Counts inserts and removals only; replacing a value does not change it.
     */
    public transient volatile int modCount;
    private static final String encodedTag = decodeString(110, toCharBuffer(""));

    static
    {
        String tag = (encodedTag);
    }

    public LongHashMap()
    {
        table = new HashNode[1024];
        threshold = (int)(0.75F * (float)table.length);
        loadFactor = 0.75F;
    }

    public static int hashLong(long l)
    {
        // Folds upper bits down with l ^ (l >>> 27), and the int cast keeps the low 32 bits. For
        // example, key 1L << 32 becomes (1L << 32) | 32, which casts to 32 and lands in bucket 32
        // of a 1024 table.
        return (int)(l ^ l >>> 27);
    }

    /**
     * Mixes the upper bits of an int into its lower bits using shifted XORs.
     */
    public static int spreadHash(int i)
    {
        i ^= i >>> 20 ^ i >>> 12;
        return i ^ i >>> 7 ^ i >>> 4;
    }

    public static int indexFor(int h, int length)
    {
        // Equals h mod length only for power-of-two lengths. Negative hashes still land in range:
        // h = -1 with length 1024 gives 1023.
        return h & length - 1;
    }

    public int size()
    {
        return size;
    }

    public Object getOrNull(long key)
    {
        // Returns the value of the first node in the key's bucket whose key matches, or null if
        // the chain has none.
        String[] args = MathHelper2.getProgramArgs();
        int h = hashLong(key);
        String[] args1 = args;
        HashNode entry = table[indexFor(h, table.length)];
        int i = args1 != null ? 0 : 1;
        while (true)
        {
            if (i != 0)
            {
                if (entry == null)
                {
                    break;
                }
                i = 0;
                continue;
            }
            // Keys are primitive longs, so == compares their values.
            if (entry.key == key)
            {
                return entry.value;
            }
            entry = entry.next;
            i = 1;
        }
        return null;
    }

    public boolean containsKey(long key)
    {
        return findEntry(key) != null;
    }

    public final HashNode findEntry(long key)
    {
        int hash = hashLong(key);
        String[] args = MathHelper2.getProgramArgs();
        HashNode entry = table[indexFor(hash, table.length)];
        int flag = args != null ? 0 : 1;
        while (true)
        {
            if (flag != 0)
            {
                if (entry == null)
                {
                    break;
                }
                flag = 0;
                continue;
            }
            if (entry.key == key)
            {
                return entry;
            }
            entry = entry.next;
            flag = 1;
        }
        return null;
    }

    public void put(long key, Object value)
    {
        // The hash is computed once and stored in the new node, so resizes reuse it instead of
        // rehashing the key.
        int hash = hashLong(key);
        int index = indexFor(hash, table.length);
        String[] args = MathHelper2.getProgramArgs();
        HashNode entry = table[index];
        int flag = args != null ? 0 : 1;
        while (true)
        {
            if (flag != 0)
            {
                if (entry == null)
                {
                    // Only a new key counts as a structural change. The matching-key branch below
                    // just swaps the value and leaves size unchanged.
                    modCount++;
                    addEntry(hash, key, value, index);
                    break;
                }
                flag = 0;
                continue;
            }
            if (entry.key == key)
            {
                entry.value = value;
                break;
            }
            entry = entry.next;
            flag = 1;
        }
    }

    public void resize(int newCapacity)
    {
        HashNode oldTable[] = table;
        String[] args = MathHelper2.getProgramArgs();
        // At 2^30 buckets the threshold becomes Integer.MAX_VALUE, which stops further growth from
        // addEntry. With null args the method returns without building a new table.
        if (oldTable.length == 0x40000000)
        {
            threshold = 0x7fffffff;
            if (args == null)
            {
                return;
            }
        }
        HashNode newTable[] = new HashNode[newCapacity];
        transfer(newTable);
        table = newTable;
        float f1 = newCapacity;
        // For example, a new capacity of 2048 gives a threshold of 1536.
        threshold = (int)(f1 * 0.75F);
    }

    public void transfer(HashNode dst[])
    {
        String[] args = MathHelper2.getProgramArgs();
        HashNode src[] = table;
        int newCapacity = dst.length;
        int j = 0;
        int flag = args != null ? 0 : 1;
        while (true)
        {
            if (flag != 0)
            {
                if (j >= src.length)
                {
                    return;
                }
                flag = 0;
                continue;
            }
            HashNode entry = src[j];
            if (entry != null)
            {
                // The old slot is cleared as its chain is moved.
                src[j] = null;
                HashNode next;
                do
                {
                    next = entry.next;
                    int i = indexFor(entry.hash, newCapacity);
                    // Each node is prepended to its new bucket, so nodes that stay together end up
                    // in reverse order.
                    entry.next = dst[i];
                    dst[i] = entry;
                    entry = next;
                }
                while (next != null);
            }
            j++;
            flag = 1;
        }
    }

    public Object remove(long key)
    {
        HashNode entry = removeEntry(key);
        return entry != null ? entry.value : null;
    }

    /**
     * Tracks the previous node so a match can be unlinked. Returns the removed node, or null if
     * the key is absent.
     */
    public final HashNode removeEntry(long key)
    {
        int hash = hashLong(key);
        String[] args = MathHelper2.getProgramArgs();
        int index = indexFor(hash, table.length);
        HashNode prev = table[index];
        HashNode entry = prev;
        int i = args != null ? 0 : 1;
        while (true)
        {
            if (i != 0)
            {
                if (entry == null)
                {
                    return entry;
                }
                i = 0;
                continue;
            }
            HashNode next = entry.next;
            if (entry.key == key)
            {
                modCount++;
                size--;
                // prev equals entry only for the bucket's head, whose removal moves the bucket
                // head to the next node.
                if (prev == entry)
                {
                    table[index] = next;
                    if (args == null)
                    {
                        return entry;
                    }
                }
                prev.next = next;
                return entry;
            }
            prev = entry;
            entry = next;
            i = 1;
        }
    }

    public void addEntry(int hash, long key, Object value, int bucketIndex)
    {
        HashNode entry = table[bucketIndex];
        table[bucketIndex] = new HashNode(hash, key, value, entry);
        // The post-increment compares the old size. With threshold 768, the insert that finds size
        // already at 768 triggers a resize, leaving 769 entries in a 2048 table.
        if (size++ >= threshold)
        {
            resize(2 * table.length);
        }
    }

    public double usedBucketRatio()
    {
        String[] args = MathHelper2.getProgramArgs();
        int usedCount = 0;
        int i = 0;
        int flag = args != null ? 0 : 1;
        while (true)
        {
            if (flag != 0)
            {
                if (i >= table.length)
                {
                    // Divides non-empty buckets by the entry count. Three entries in two buckets
                    // give about 0.667, and an empty map gives NaN from 0.0 / 0.0.
                    return (1.0D * (double)usedCount) / (double)size;
                }
                flag = 0;
                continue;
            }
            if (table[i] != null)
            {
                usedCount++;
            }
            i++;
            flag = 1;
        }
    }

    private static char[] toCharBuffer(String s)
    {
        char[] chars = s.toCharArray();
        // Strings shorter than two characters get an extra mask on their first character
        if(chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x63);
        }
        return chars;
    }

    /**
     * XORs each character with seed XOR a key from a seven-entry cycle, then interns the string.
     */
    private static String decodeString(int seed, char[] chars)
    {
        int index = 0;
        while(chars.length > index)
        {
            int key;
            switch (index % 7)
            {
                case 0:
                    key = 83;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 106;
                    break;
                case 4:
                    key = 55;
                    break;
                case 5:
                    key = 119;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ key));
            index++;
        }
        return (new String(chars)).intern();
    }
}
