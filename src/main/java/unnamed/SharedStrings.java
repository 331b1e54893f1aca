package unnamed;

/** A shared string array that the server list entries read to pick a branch; their checked paths run while it is set. */
public class SharedStrings {
    private static String[] all = new String[0];

    public static String[] getAll() {
        return all;
    }
}
