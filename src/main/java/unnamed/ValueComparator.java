/*
 * Orders ResourceEntry objects by ascending getPriority for code that takes a raw Comparator; the
 * stored MarketScreen plays no part in comparing.
 */
package unnamed;

import java.util.Comparator;

class ValueComparator implements Comparator {
	final MarketScreen owner;

	ValueComparator(final MarketScreen mapMarket) {
		this.owner = mapMarket;
	}

	public int compareValues(final ResourceEntry a, final ResourceEntry b) {
		// Uses comparisons rather than subtraction, so extreme priority values cannot overflow the
		// result.
		return (a.getPriority() > b.getPriority()) ? 1 : ((a.getPriority() == b.getPriority()) ? 0 : -1);
	}

	@Override
	public int compare(final Object o1, final Object o2) {
		// Arguments that are not ResourceEntry throw ClassCastException.
		return this.compareValues((ResourceEntry) o1, (ResourceEntry) o2);
	}
}
