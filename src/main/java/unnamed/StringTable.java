package unnamed;

/** A shared string array that the code reads to pick a branch; unset until the program sets it. */
public class StringTable {
    private static String[] entries;

    public static String[] getEntries() {
        return entries;
    }

    public static void setEntries(String[] value) {
        entries = value;
    }
}
