/*
 * Marker interface that adds no members to MarkerInterface.
 */
package unnamed;

public interface Component extends MarkerInterface
{
}
