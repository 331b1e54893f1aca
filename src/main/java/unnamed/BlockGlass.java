package unnamed;

/** The shared table that the voxel grid tests before its loops; it is empty (null) until set. */
public class BlockGlass {
    private static int[] table;

    public static int[] getTable() {
        return table;
    }
}
