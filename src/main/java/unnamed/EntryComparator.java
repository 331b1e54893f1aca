/*
 * Orders ResourceEntry objects by priority from highest to lowest, with equal priorities comparing
 * as 0.
 */
package unnamed;

import java.util.Comparator;

class EntryComparator implements Comparator
    {
    final MarketScreen owner;

    EntryComparator( MarketScreen message )
        {
        owner = message;
        }

    /**
     * Priorities 5 and 3 return -1, so the entry with 5 sorts first; the comparison is reversed
     * from natural order.
     */
    public int compareEntries( ResourceEntry a, ResourceEntry b )
        {
        return a.getPriority() < b.getPriority() ? 1 : ( a.getPriority() == b.getPriority() ? 0 : -1 );
        }

    @Override
    public int compare( Object first, Object second )
        {
        return compareEntries( ( ResourceEntry )first, ( ResourceEntry )second );
        }
    }
