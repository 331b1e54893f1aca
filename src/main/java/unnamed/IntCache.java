package unnamed;

/** The shared int array that the screens' loops test before a branch; it is empty (null) until set. */
public class IntCache {
    private static int[] cachedInts;

    public static int[] getCachedInts() {
        return cachedInts;
    }

    public static void setCachedInts(int[] value) {
        cachedInts = value;
    }
}
