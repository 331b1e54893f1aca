/*
 * Orders ChoiceSetting objects by name, ignoring case, through the raw Comparator interface, which
 * casts both arguments.
 */
package unnamed;

import java.util.Comparator;

class NameComparator implements Comparator {
   public int compareNames(ChoiceSetting l1, ChoiceSetting l2) {
      return l1.getName().compareToIgnoreCase(l2.getName());
   }

   @Override
   public int compare(Object obj1, Object obj2) {
      return this.compareNames((ChoiceSetting)obj1, (ChoiceSetting)obj2);
   }
}
