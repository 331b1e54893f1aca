package unnamed;

/** A counter that the code reads to pick a branch. */
public class FlowMarker {
    private static int counter;

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }
}
