package unnamed;

public final class CallCounter {
}
