package unnamed;

/** A shared string array that the code reads to pick a branch; nothing sets it. */
public class StringTable {
    // Non-null: the value under which GlCompat takes one GL path and returns, not every fallback after it.
    private static String[] entries = new String[0];

    public static String[] getEntries() {
        return entries;
    }
}
