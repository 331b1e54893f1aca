package unnamed;

/**
 * Holds the string array whose presence the client player's update loops check to choose their paths.
 */
public class GlowPipeline {

    private static String[] strings;

    public static String[] getStrings() {
        return strings;
    }

    public static void setStrings(String[] value) {
        strings = value;
    }
}
