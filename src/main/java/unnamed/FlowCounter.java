package unnamed;

/**
 * A counter shared by the crash report's loops.
 */
public class FlowCounter {
    private static int value;

    public static int getValue() {
        return value;
    }

    public static void setValue(int newValue) {
        value = newValue;
    }
}
