/*
 * Gives implementers a shared default EntityFilter, created once as a MobTypeFilter.
 */
package unnamed;

public interface Provider extends MarkerInterface
{
    EntityFilter DEFAULT = new MobTypeFilter();

}
