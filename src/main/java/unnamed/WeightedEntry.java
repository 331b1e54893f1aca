/*
 * An item with an integer weight, used in weighted random selection.
 */
package unnamed;

public interface WeightedEntry
{
    public int getWeight();

    public Object getItem();
}
