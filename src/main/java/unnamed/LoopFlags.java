package unnamed;

/**
 * Flags shared by the loot loops; unset, each loop checks its bound before its first pass.
 */
public class LoopFlags {
    private static String[] flags;

    public static String[] get() {
        return flags;
    }
}
