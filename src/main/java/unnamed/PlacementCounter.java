package unnamed;

/**
 * Counts the chunks that the decorator placed features in.
 */
public class PlacementCounter {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
