package unnamed;

/**
 * A counter that the packets' guards step; its value steers no result.
 */
public class Obfuscation {

    private static int counter;

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }
}
