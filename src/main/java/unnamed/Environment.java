package unnamed;

/** The name and the brand of the running client, as it reports them to update checks and crash reports. */
public class Environment {
    private static final String NAME = "unnamed";

    public static String getName() {
        return NAME;
    }

    public static String getBrand() {
        return NAME;
    }
}
