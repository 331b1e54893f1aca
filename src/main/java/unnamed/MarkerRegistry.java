package unnamed;

/** Holds the default markers. */
public class MarkerRegistry {
    private static Marker[] defaults;

    public static void setDefaults(Marker[] markers) {
        defaults = markers;
    }
}
