package unnamed;

/**
 * A counter that the code checks against zero before it flips its switches; it starts above zero.
 */
public class FlagCounter {
    private static int value = 1;

    public static int getValue() {
        return value;
    }
}
