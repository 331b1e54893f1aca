package unnamed;

/**
 * The particles', goals' and screens' second name for {@link MathHelper}, with the counter and the depth value
 * that their flow checks read.
 */
public class MathUtil extends MathHelper {
    private static int counter;
    private static int stackDepth;

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    public static int getStackDepth() {
        return stackDepth;
    }
}
