/*
 * Marker subtype of the raw Iterable that adds no members of its own.
 */
package unnamed;

public interface ObjectIterable extends Iterable{

}
