/*
 * Holds a name, a map from setting names to values and a separate set of excluded names. apply
 * looks up each ChoiceSetting by its getName value and sets its current value when a mapping
 * exists. The map and the set are independent, and no method here reads one to change the other.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NameMapping {
   public String name = null;
   /**
    * Keys are compared against ChoiceSetting.getName in apply.
    */
   public Map mappings = new HashMap();
   public Set excluded = new HashSet();


   public NameMapping(String par1Str) {
      this.name = par1Str;
   }

   public String getName() {
      return this.name;
   }

   /**
    * A key that is already present has its value replaced.
    */
   public void put(String par1Str, String par2Str) {
      this.mappings.put(par1Str, par2Str);
   }

   public void putAll(NameMapping par1Str) {
      // A null argument is ignored, and entries from the other mapping override entries with the
      // same key.
      if(par1Str != null) {
         this.mappings.putAll(par1Str.mappings);
      }

   }

   public void apply(ChoiceSetting[] par1Str) {
      String[] stringTable = ChoiceSetting.getSharedChoices();
      // with the string table present the first element is taken before any bounds check
      boolean skipCheck = stringTable != null;

      for(int index = 0; skipCheck || index < par1Str.length; ++index) {
         skipCheck = false;
         ChoiceSetting item = par1Str[index];
         String mapped = (String)this.mappings.get(item.getName());
         // Settings with no mapping keep their current value.
         if(mapped != null) {
            item.setCurrentValue(mapped);
         }
      }

   }

   public String[] keys() {
      Set keySet = this.mappings.keySet();
      // Returns a new array of the keys in HashMap iteration order, which is unspecified.
      return (String[])keySet.toArray(new String[keySet.size()]);
   }

   public String get(String par1Str) {
      return (String)this.mappings.get(par1Str);
   }

   public void add(String name) {
      this.excluded.add(name);
   }


   public Collection copy() {
      // Returns a new set, so changes by the caller do not reach the excluded set.
      return new HashSet(this.excluded);
   }

   public void addAll(Collection c) {
      this.excluded.addAll(c);
   }


   public boolean contains(String par1Str) {
      return this.excluded.contains(par1Str);
   }
}
