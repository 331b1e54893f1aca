package unnamed;

public class ContextException {
}
