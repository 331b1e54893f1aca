package unnamed;

/** A marker that the code passes on or keeps in arrays; its counters are switches that the code reads to pick a branch. */
public class Marker {
    private static int revision;
    private static int count;

    public static int getRevision() {
        return revision;
    }

    public static int getCount() {
        return count;
    }

    public static void setCount(int value) {
        count = value;
    }
}
