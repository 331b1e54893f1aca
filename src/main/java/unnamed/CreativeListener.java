package unnamed;

/** The shared switch arrays that the code reads to pick a branch; unset until the program sets them. */
public class CreativeListener {
    private static int[] flags;

    public static int[] getFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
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
