package unnamed;

/** The shared switch arrays that the code reads to pick a branch; nothing sets them. */
public class CreativeListener {
    private static int[] flags = new int[0]; // non-null: the callers' switches break and skip their else-branch body

    public static int[] getFlags() {
        return flags;
    }

    public static int[] getIds() {
        return flags;
    }

    public static int[] getSlots() {
        return flags;
    }

    public static int[] getTable() {
        return flags;
    }

    public static int[] b() {
        return flags;
    }
}
