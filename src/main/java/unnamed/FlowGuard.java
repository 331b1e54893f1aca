package unnamed;

/**
 * State shared by the list screens' loops: a state number and a set of markers, both unset at first.
 */
public class FlowGuard {
    private static int state;
    private static String[] markers;

    public static int getState() {
        return state;
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static String[] markers() {
        return markers;
    }

    public static void setMarkers(String[] newMarkers) {
        markers = newMarkers;
    }
}
