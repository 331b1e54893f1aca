/*
 * Wraps an int array together with a used size, a separate count and four boolean flags, all set
 * by the constructor and exposed by getters. The static block decodes two messages with seed 7.
 * STRINGS[0] is the error text for append, and STRINGS[1] is kept as OVERFLOW_MESSAGE. append
 * concatenates another buffer onto this one, but only when all four flags match.
 */
package unnamed;

public class IntArrayBuffer {
    public int[] data;
    public int size;
    public int count;
    public boolean sorted;
    public boolean dirty;
    public boolean frozen;
    public boolean locked;

    private static final String OVERFLOW_MESSAGE;
    private static final String[] STRINGS;

    static {
        final String[] strings = new String[2];
        int index = 0;
        final String encoded = "";
        final int length = encoded.length();
        // The first chunk is 26 chars long. Each later chunk's length is the char right after the
        // previous chunk, which pos++ then skips.
        char chunkLength = 26;
        int pos = -1;

        while (true) {
            pos++;
            strings[index++] = decodeString(7, xorChars(encoded.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= length) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }

        STRINGS = strings;
        OVERFLOW_MESSAGE = STRINGS[1];
    }

    public IntArrayBuffer(int[] data, int size, int count, boolean sorted, boolean dirty, boolean frozen,
            boolean locked) {
        this.data = data;
        this.size = size;
        this.count = count;
        this.sorted = sorted;
        this.dirty = dirty;
        this.frozen = frozen;
        this.locked = locked;
    }

    public int[] getData() {
        return this.data;
    }

    public int getSize() {
        return this.size;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isSorted() {
        return this.sorted;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * A null argument returns without any change. A mismatch in any of the four flags throws
     * before anything is modified.
     */
    public void append(IntArrayBuffer other) {
        boolean restore = RenderTarget.getLookupKey() != null;
        if (other == null) {
            return;
        }

        if (other.dirty != this.dirty || other.locked != this.locked || other.frozen != this.frozen
                || other.sorted != this.sorted) {
            throw new IllegalArgumentException(STRINGS[0]);
        }

        // Only the first size elements of each array are copied. For example, a size of 3 followed
        // by a size of 2 gives a new array of 5, with this buffer's data in slots 0 to 2 and the
        // other's in slots 3 and 4. Count is summed separately from size. If the summed size
        // overflows to a negative value, creating the array throws.
        int newSize = this.size + other.size;
        int[] merged = new int[newSize];

        System.arraycopy(this.data, 0, merged, 0, this.size);
        System.arraycopy(other.data, 0, merged, this.size, other.size);

        this.data = merged;
        this.size = newSize;
        this.count += other.count;

        if (!restore) {
            throw new IllegalArgumentException(STRINGS[0]);
        }
    }

    private static char[] xorChars(String input) {
        final char[] current = input.toCharArray();
        // Only input shorter than two chars gets its first char XORed with 0x4F.
        if (current.length < 2) {
            current[0] ^= 0x4F;
        }
        return current;
    }

    /**
     * Each char is XORed with seed 7 and a key that cycles every seven positions. For example,
     * index 7 wraps back to key 93.
     */
    private static String decodeString(int seed, char[] temp) {
        int count = temp.length;

        for (int i = 0; count > i;) {
            temp[i] ^= seed ^ switch (i % 7) {
                case 0 -> 93;
                case 1 -> 14;
                case 2 -> 85;
                case 3 -> 28;
                case 4 -> 77;
                case 5 -> 47;
                default -> 79;
            };
            i++;
        }

        return new String(temp).intern();
    }
}
