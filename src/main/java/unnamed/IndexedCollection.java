package unnamed;

/**
 * A collection of objects kept by index, walked in index order.
 */
public interface IndexedCollection extends Iterable {
}
