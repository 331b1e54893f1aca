package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A fault in a layout file: the message, the file and the path of keys down to the faulty entry.
 */
public class ContextException extends IOException {
    private final List<String> keys = new ArrayList<String>();
    private String path;

    public ContextException(String message) {
        super(message);
    }

    public ContextException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ContextException forException(Exception exception) {
        if(exception instanceof ContextException) {
            return (ContextException)exception;
        }
        String message = exception.getMessage();
        return new ContextException(message == null ? exception.toString() : message, exception);
    }

    /** Adds a key in front: keys are added from the faulty entry outwards. */
    public void addKey(String key) {
        this.keys.add(0, key);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getMessage() {
        return "Invalid " + (this.path == null ? "(unknown file)" : this.path) + " (" + String.join("/", this.keys) + "): " + super.getMessage();
    }
}
