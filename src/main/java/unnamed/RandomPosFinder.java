package unnamed;

public final class RandomPosFinder {
}
