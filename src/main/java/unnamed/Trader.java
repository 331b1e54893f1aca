package unnamed;

/** A shared counter that the lobby screens read to pick a branch, and the element type of their cached arrays. */
public class Trader {
    private static int counter;
    // Non-zero: the option picker tests it with "== 0" before flipping another class's switch.
    private static int more = 1;

    public static int getTicks() {
        return counter;
    }

    public static int isMore() {
        return more;
    }

    public static void setCounter(int value) {
        counter = value;
    }
}
