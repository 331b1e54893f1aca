package unnamed;

/**
 * A shared state number that generation steps read and write back.
 */
public class FlowState {
    private static int state;

    public static int get() {
        return state;
    }

    public static void set(int value) {
        state = value;
    }
}
