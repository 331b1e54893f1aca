/*
 * Stores two final ints, where a second value of -1 marks a pair that carries only its first
 * value, and hasNoSecond reports that case.
 */
package unnamed;

public class IntPair {

    public IntPair(int i) {
        // Delegates with -1 as the second value, so a pair built this way always answers true from
        // hasNoSecond.
        this(i, -1);
    }

    public IntPair(int i, int j) {
        first = i;
        second = j;
    }

    public boolean hasNoSecond() {
        // Also true for new IntPair(i, -1), because a real -1 and the sentinel look the same.
        if(second == -1) {
            return true;
        } else {
            return false;
        }
    }

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    private final int first;
    private final int second;

    private static char[] toXorChars(String string) {
        char[] value = string.toCharArray();
        if (value.length < 2)
            value[0] ^= 48;
        return value;
    }

    // Decodes an obfuscated string constant with a rotating 7-entry XOR key.
    private static String decryptString(int n, char[] value) {
        // The key entry depends on i % 7, so positions 1 and 8 use the same entry, and every entry
        // is also XORed with n.
        for (int i = 0; i < value.length; ++i)
            value[i] ^= (i % 7 == 0 ? 0x7b : (
                        i % 7 == 1 ? 0x06 : (
                        i % 7 == 2 ? 0x5a : (
                        i % 7 == 3 ? 0x74 : (
                        i % 7 == 4 ? 0x3b : (
                        i % 7 == 5 ? 0x2a : 48))))))
                        ^ n;
        return new String(value).intern();
    }

    /**
     * Computed once, when the class loads.
     */
    private static final String label = decryptString(32, toXorChars(""));
}
