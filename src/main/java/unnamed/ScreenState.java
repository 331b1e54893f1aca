package unnamed;

/** A shared mode number that the stats screen reads to pick a branch; zero, as nothing sets it. */
public class ScreenState {
    private static int mode;

    public static int getMode() {
        return mode;
    }
}
