package unnamed;

/**
 * Updated once a tick.
 */
public interface Tickable {
    void tick();
}
