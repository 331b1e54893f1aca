package unnamed;

/** An int array that the code reads to pick a branch; unset until the program sets it. */
public class SharedArrays {
    private static int[] sharedIntArray;

    public static int[] getSharedIntArray() {
        return sharedIntArray;
    }

    public static void setSharedIntArray(int[] array) {
        sharedIntArray = array;
    }
}
