package unnamed;

/** The shared flag array that the URL fetcher and the widget screen test before a branch. */
public class DefaultUnsolvedBlockTexture {
    private static int[] flags = new int[0]; // non-null: the callers' loops check their condition first

    public static int[] forRenderer() {
        return flags;
    }
}
