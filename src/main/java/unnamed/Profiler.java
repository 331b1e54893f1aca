package unnamed;

/**
 * Marks the resource loads for profiling: clear() as a (re)load of the resources starts, update() as an atlas is stitched.
 * Nothing in this program reads a profile of them, so both record nothing (minimal choice: the tree gives no clue what they keep).
 */
public class Profiler {
    public static void clear() {
    }

    public static void update() {
    }
}
