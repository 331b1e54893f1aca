/*
 * Computes the integer mean of an int array, returning 0 for an empty array.
 */
package unnamed;

public class IntArrayUtil {
    public static int average(final int[] array) {
        final int[] flags = ClassRef.getFlags();
        // Guards the division below, so length 0 returns 0 instead of dividing by zero.
        if (array.length <= 0) {
            return 0;
        }
        int sum = 0;
        int index = 0;
        int n2;
        if (flags == null) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        // Whichever starting state the flags pick, the loop adds every element once and then
        // divides. For example, {1, 2, 4} sums to 7, and 7 / 3 gives 2, truncated toward zero. The
        // sum is an int, so large values can wrap.
        while (true) {
            if (n2 != 0) {
                if (index >= array.length) {
                    return sum / array.length;
                }
                n2 = 0;
                continue;
            }
            sum += array[index];
            ++index;
            n2 = 1;
        }
    }
}
