package unnamed;

/** A shared counter that the lobby screens read to pick a branch, and the element type of their cached arrays. */
public class Trader {
    private static int counter;

    public static int getTicks() {
        return counter;
    }

    public static int isMore() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }
}
