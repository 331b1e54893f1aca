package unnamed;

/** A switch that the code reads to pick a branch. */
public class FlowFlags {
    private static boolean enabled;
    private static int value;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean state) {
        enabled = state;
    }

    public static boolean isAlternate() {
        return !enabled;
    }

    public static int primary() {
        return value;
    }

    public static int secondary() {
        return value;
    }

    public static int current() {
        return value;
    }
}
