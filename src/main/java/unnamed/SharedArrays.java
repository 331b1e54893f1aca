package unnamed;

/** An int array that the code reads to pick a branch; set, the value under which the sorted list's clicks and sorting do their job. */
public class SharedArrays {
    private static int[] sharedIntArray = new int[0];

    public static int[] getSharedIntArray() {
        return sharedIntArray;
    }

    public static void setSharedIntArray(int[] array) {
        sharedIntArray = array;
    }
}
