package unnamed;

/** Switches that the code reads to pick a branch. */
public class RuntimeFlags {
    private static int flag;
    // Non-zero: the fire block tests it with "== 0" before bumping another class's switch.
    private static int presetFlag = 1;
    private static String[] flags;

    public static int getFlag() {
        return presetFlag;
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
