package unnamed;

public class DebugFlags {
    private static boolean active = true;

    public static boolean isActive() {
        return active;
    }
}
