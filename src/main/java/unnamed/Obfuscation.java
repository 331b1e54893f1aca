package unnamed;

/**
 * A counter that the packets' guards step on their unchecked paths; the JSON store reads it.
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
