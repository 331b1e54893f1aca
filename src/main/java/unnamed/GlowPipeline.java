package unnamed;

/**
 * Holds the string array whose presence the client player's update loops check to choose their paths.
 */
public class GlowPipeline {

    private static String[] strings = new String[0];

    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }
}
