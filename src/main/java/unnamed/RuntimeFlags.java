package unnamed;

/** Switches that the code reads to pick a branch. */
public class RuntimeFlags {
    private static int flag;
    private static String[] flags;

    public static int getFlag() {
        return flag;
    }

    public static int current() {
        return flag;
    }

    public static int getDefaultSlot() {
        return flag;
    }

    public static String[] getFlags() {
        return flags;
    }
}
