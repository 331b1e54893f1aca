package unnamed;

public class BaseException extends MessageException {
    public BaseException(String message, Object... args) {
        super(message, args);
    }
}
