/*
 * Holds a list of IntPair entries together with min, max and default values, and answers per-index
 * queries against that list. An entry with no second value (hasNoSecond) falls back to the group
 * default, and collectValues gathers the distinct first values. NAME_KEY is decoded at class load,
 * and the static block only copies it into a local.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SlotGroup2 implements Marker2 {
   private final List entries;
   private final int minValue;
   private final int maxValue;
   private final int defaultValue;
   private static final String NAME_KEY = decodeString(29, toChars(""));
   
   static {
      String text = NAME_KEY;
   }

   public SlotGroup2(List entryList, int min, int max, int defaultVal) {
      this.entries = entryList;
      this.minValue = min;
      this.maxValue = max;
      this.defaultValue = defaultVal;
   }

   public int getMaxValue() {
      return this.maxValue;
   }

   public int getMinValue() {
      return this.minValue;
   }

   public int entryCount() {
      return this.entries.size();
   }

   public int getDefaultValue() {
      return this.defaultValue;
   }

   /**
    * The cast is unchecked, so a list element of another type throws ClassCastException here, as
    * it does in isFixed and getPriority.
    */
   private IntPair getEntry(int index) {
      return (IntPair)this.entries.get(index);
   }

   public int resolveValue(int index) {
      IntPair entry = this.getEntry(index);
      // An entry without a second value yields defaultValue, while one whose second is 7 yields 7;
      // isFixed is true exactly in the latter case.
      return entry.hasNoSecond()?this.defaultValue:entry.getSecond();
   }

   public boolean isFixed(int index) {
      return !((IntPair)this.entries.get(index)).hasNoSecond();
   }

   public int getPriority(int index) {
      return ((IntPair)this.entries.get(index)).getFirst();
   }

   public Set collectValues() {
      boolean sealed = SealableBase.isSealed();
      HashSet values = Sets.newHashSet();
      Iterator iterator = this.entries.iterator();

      // when not sealed, the first entry is taken before hasNext is checked
      boolean checkNext = sealed;
      // After the first pass, the flag alternates so that every later next() is preceded by a
      // hasNext() check. When isSealed() is true, the very first step is also a check.
      while(true) {
         if(checkNext) {
            if(!iterator.hasNext()) {
               return values;
            }

            checkNext = false;
            continue;
         }

         // Duplicate first values collapse in the HashSet, so entries with firsts 3 and 3 add only
         // 3.
         values.add(((IntPair)iterator.next()).getFirst());
         checkNext = true;
      }
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^='_';
      }

      return chars;
   }

   /**
    * Each char is XORed with key and an offset cycling over seven values by index; the array is
    * overwritten and the result interned.
    */
   private static String decodeString(int key, char[] chars) {
      int k = key;
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         byte offset;
         switch(index % 7) {
         case 0:
            offset = 44;
            break;
         case 1:
            offset = 119;
            break;
         case 2:
            offset = 8;
            break;
         case 3:
            offset = 73;
            break;
         case 4:
            offset = 35;
            break;
         case 5:
            offset = 30;
            break;
         default:
            offset = 95;
         }

         chars[index] = (char)(c ^ k ^ offset);
      }

      return (new String(chars)).intern();
   }
}
