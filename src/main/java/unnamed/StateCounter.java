package unnamed;

public class StateCounter {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }

    public static int getValue() {
        return count;
    }

    public static void setValue(int value) {
        count = value;
    }

    public static int getFlag() {
        return count;
    }
}
