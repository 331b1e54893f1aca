/*
 * Sorts map entries with Double values in descending order: compareEntries returns 1 when the
 * first value is smaller, 0 when the values are equal, and -1 otherwise, so 2.0 against 5.0 gives
 * 1 and 5.0 sorts first.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

class EntryValueComparator
    implements Comparator
{

    public int compareEntries(Map.Entry entry, Map.Entry entry1)
    {
        return ((Double)entry.getValue()).doubleValue() < ((Double)entry1.getValue()).doubleValue() ? 1 : entry.getValue().equals(entry1.getValue()) ? 0 : -1;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareEntries((Map.Entry)obj, (Map.Entry)obj1);
    }

    final RankingData owner;

    EntryValueComparator(RankingData ranking)
    {
        owner = ranking;
    }
}
