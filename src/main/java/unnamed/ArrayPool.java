/*
 * Keeps a bounded stack of reusable arrays of one component type. obtain pops the most recently
 * released array and returns it if it is long enough; otherwise it allocates a new array of
 * exactly the requested length. release pushes an array back while the pool is under its cap. Both
 * methods synchronize on the pool instance, so the deque is only touched under that lock.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayDeque;

public class ArrayPool {

    public Class componentType = null;
    public int maxSize = 0;
    public ArrayDeque pool = new ArrayDeque();

    private static final String mismatchMessage = decodeChars(104, toXorChars(""));

    public ArrayPool(Class componentType, int maxSize) {
        super();
        this.componentType = componentType;
        this.maxSize = maxSize;
    }

    public synchronized Object obtain(int minimumSize) {
        // An undersized popped array is dropped rather than put back: a pooled length-8 array
        // asked for with minimumSize 16 is discarded, and a new length-16 array is created.
        Object result = this.pool.pollLast();
        try {
            if (result != null && Array.getLength(result) >= minimumSize) {
                return result;
            }
        } catch (IllegalArgumentException e) {
            throw identity(e);
        }

        result = Array.newInstance(this.componentType, minimumSize);
        return result;
    }

    public synchronized void release(Object array) {
        try {
            if (array != null) {
                Class c = array.getClass();
                // Compares the exact component class, so an array whose component type is a
                // subtype of componentType is refused with an IllegalArgumentException.
                if (c.getComponentType() != this.componentType) {
                    throw new IllegalArgumentException(mismatchMessage);
                }

                // Once maxSize arrays are pooled, further releases are silently dropped, and a
                // maxSize of 0 keeps nothing.
                if (this.pool.size() < this.maxSize) {
                    this.pool.add(array);
                }
            }
        } catch (IllegalArgumentException e) {
            throw identity(e);
        }
    }

    private static IllegalArgumentException identity(IllegalArgumentException e) {
        return e;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 4;
        }
        return chars;
    }

    private static String decodeChars(int key, char[] chars) {
        int len = chars.length;

        for (int idx = 0; idx < len; idx++) {
            chars[idx] = (char)(chars[idx] ^ key ^ (idx % 7 == 0 ? 57 : (idx % 7 == 1 ? 69 : (idx % 7 == 2 ? 117 : (idx % 7 == 3 ? 125 : (idx % 7 == 4 ? 25 : (idx % 7 == 5 ? 94 : 4)))))));
        }

        return new String(chars).intern();
    }
}
