package unnamed;

/**
 * State shared by the list screens' loops: a state number and a set of markers.
 */
public class FlowGuard {
    private static int state;
    private static String[] markers = new String[0]; // non-null: the status list breaks after its level suffix

    public static int getState() {
        return state;
    }

    public static String[] markers() {
        return markers;
    }
}
