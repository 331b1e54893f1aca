package unnamed;

/** A shared counter that the battle screen counts up and reads to pick a branch; zero until then. */
public class CounterStore {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }

    public static int getMode() {
        return count;
    }
}
