/*
 * Orders LootOwnerEntry items for a RecipeBookPage and reads the page's sortColumn and sortOrder
 * on every comparison. Columns 0, 1 and 2 each choose one of three StatBase arrays in
 * RegistryHolder, indexed by each owner's item id. The chosen stats are read through the page
 * owner's settings and compared, and sortOrder scales the difference.
 */
package unnamed;

import java.util.Comparator;

class SortComparator implements Comparator {
   final RecipeBookPage sorter;
   private static final String decodedLabel = xorDecode(9, toXorChars(""));

   SortComparator(RecipeBookPage sorter) {
      this.sorter = sorter;
   }

   public int compareItems(LootOwnerEntry first, LootOwnerEntry second) {
      int firstId = Item2.getIdFromItem(first.getOwner());
      int secondId = Item2.getIdFromItem(second.getOwner());
      StatBase firstStat = null;
      StatBase secondStat = null;
      if (this.sorter.sortColumn == 0) {
         firstStat = RegistryHolder.markedSlots[firstId];
         secondStat = RegistryHolder.markedSlots[secondId];
      } else if (this.sorter.sortColumn == 1) {
         firstStat = RegistryHolder.registeredSlots[firstId];
         secondStat = RegistryHolder.registeredSlots[secondId];
      } else if (this.sorter.sortColumn == 2) {
         firstStat = RegistryHolder.listedSlots[firstId];
         secondStat = RegistryHolder.listedSlots[secondId];
      }

      // Entries with a stat sort before those without; ties fall back to the item id
      if (firstStat != null || secondStat != null) {
         if (firstStat == null) {
            // When only the first stat is missing the result is 1 whatever sortOrder is, so
            // entries without a stat stay after those with one in both directions.
            return 1;
         }

         if (secondStat == null) {
            return -1;
         }

         int firstValue = OptionsScreen3.getSettings(RecipeBookPage.getOwner(this.sorter)).readStat(firstStat);
         int secondValue = OptionsScreen3.getSettings(RecipeBookPage.getOwner(this.sorter)).readStat(secondStat);
         if (firstValue != secondValue) {
            // Example: values 5 and 3 give 2, which a sortOrder of 1 keeps positive and a
            // sortOrder of -1 turns into -2, putting the higher value first.
            return (firstValue - secondValue) * this.sorter.sortOrder;
         }
      }

      // Reached when neither stat exists, sortColumn is not 0 to 2, or both values are equal,
      // which gives ascending id order that sortOrder does not affect.
      return firstId - secondId;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareItems((LootOwnerEntry)first, (LootOwnerEntry)second);
   }

   // Single-char strings get one extra XOR before decoding
   private static char[] toXorChars(String raw) {
      char[] chars = raw.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 34;
      }

      return chars;
   }

   // XORs each char with the seed and a key that repeats every seven chars
   private static String xorDecode(int seed, char[] chars) {
      int len = chars.length;
      int i = 0;

      for (char[] arr = chars; len > i; i++) {
         int localSeed = seed;
         char c = arr[i];
         int xor;
         switch (i % 7) {
            case 0: xor = 76; break;
            case 1: xor = 69; break;
            case 2: xor = 78; break;
            case 3: xor = 19; break;
            case 4: xor = 48; break;
            case 5: xor = 110; break;
            default: xor = 34;
         }

         arr[i] = (char)(c ^ (localSeed ^ xor));
      }

      return new String(chars).intern();
   }
}
