/*
 * Orders resource entries by time left until expiry, longest remaining first, for the owning
 * market screen.
 */
package unnamed;

import java.util.Comparator;

class TimedEntryComparator implements Comparator {
   final MarketScreen owner;

   TimedEntryComparator(MarketScreen owner) {
      this.owner = owner;
   }

   public int compareTimes(ResourceEntry var1, ResourceEntry var2) {
      // Returns 1 when var1 has less time left; for example, 5 s versus 9 s remaining gives 1,
      // putting var2 first.
      return var1.getExpiryMillis() - System.currentTimeMillis() < var2.getExpiryMillis() - System.currentTimeMillis()?1:(var1.getExpiryMillis() - System.currentTimeMillis() == var2.getExpiryMillis() - System.currentTimeMillis()?0:-1);
   }

   @Override
   public int compare(Object var1, Object var2) {
      return this.compareTimes((ResourceEntry)var1, (ResourceEntry)var2);
   }
}
