package unnamed;

/** The shared flag array that the URL fetcher and the widget screen test before a branch; it is empty (null). */
public class DefaultUnsolvedBlockTexture {
    private static int[] flags;

    public static int[] forRenderer() {
        return flags;
    }
}
