package unnamed;

/** A shader layout (program, pass or uniform) that can't be read or linked. */
public class LayoutException extends Exception {

    private static boolean active;
    private String path;

    public LayoutException(String message) {
        super(message);
    }

    /** The file the error was found in, shown after the message. */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getMessage() {
        return this.path == null ? super.getMessage() : super.getMessage() + " (" + this.path + ")";
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
