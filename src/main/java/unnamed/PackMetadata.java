/*
 * Marker type declaring no members of its own beyond Marker2.
 */
package unnamed;

public interface PackMetadata extends Marker2 {}
