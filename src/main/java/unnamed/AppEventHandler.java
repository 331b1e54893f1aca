package unnamed;

/** A shared state number that the confirm screens read to pick a branch; their checked paths run while it is not zero. */
public class AppEventHandler {
    private static int state = 1;

    public static int getState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }
}
