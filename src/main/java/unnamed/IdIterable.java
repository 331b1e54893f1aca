package unnamed;

/**
 * A registry that can be walked over and asked by key.
 */
public interface IdIterable extends Iterable {
    Object get(Object key);

    boolean hasEntry(Object key);
}
