package unnamed;

/** The shared table that the voxel grid tests before its loops. */
public class BlockGlass {
    private static int[] table = new int[0]; // non-null: the voxel grid's loops check their bounds first

    public static int[] getTable() {
        return table;
    }
}
