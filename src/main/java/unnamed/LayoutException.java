package unnamed;

/** A shader layout (program, pass or uniform) that can't be read or linked. */
public class LayoutException extends ContextException {

    private static boolean active;

    public LayoutException(String message) {
        super(message);
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
