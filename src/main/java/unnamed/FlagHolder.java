package unnamed;

/** A switch that the code reads to pick a branch; while it is on, the containers keep the stacks they are given. */
public class FlagHolder {
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
