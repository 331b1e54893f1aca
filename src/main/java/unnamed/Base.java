package unnamed;

/** The shared marker array that the texture map tests before a branch; it is empty (null). */
public class Base {
    private static Marker[] markers;

    public static Marker[] getMarkers() {
        return markers;
    }
}
