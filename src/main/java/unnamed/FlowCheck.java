package unnamed;

/**
 * A check value that the code compares with zero before it moves {@link FlowState} on; it starts above zero.
 */
public class FlowCheck {
    private static int value = 1;

    public static int value() {
        return value;
    }
}
