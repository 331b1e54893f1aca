package unnamed;

/**
 * A value read from json metadata by the adapter registry.
 */
public interface Marker2 {
}
