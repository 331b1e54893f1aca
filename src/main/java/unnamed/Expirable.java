package unnamed;

/** A queue of pending writes: each call writes one and says whether there was one to write. */
public interface Expirable {
    boolean isExpired();
}
