/*
 * Keeps TimedCooldown entries in a HashMap keyed by id; each constructor call makes the new
 * Registry the static instance that getInstance returns.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;

public class Registry {
   private static int[] idTable;
   private static Registry instance;
   private HashMap entries;

   public Registry() {
      this.entries = new HashMap();
      instance = this;
   }

   public Collection<TimedCooldown> getAll() {
      return this.entries.values();
   }

   public TimedCooldown get(String id) {
      return (TimedCooldown)this.entries.get(id);
   }

   public void register(String id, String name, int time) {
      this.entries.put(id, new TimedCooldown(id, name, time));
   }

   /**
    * Creates an entry only if the lowercased id is absent; either way it then sets the duration
    * and name and restarts it, so a repeat call resets the cooldown.
    */
   public void registerOrUpdate(String id, String name, int time) {
      TimedCooldown entry = (TimedCooldown)this.entries.get(id.toLowerCase());
      if (entry == null) {
         this.entries.put(id.toLowerCase(), entry = new TimedCooldown(id, name, time));
      }

      entry.setDurationSeconds(time);
      entry.setName(name);
      entry.restart();
   }

   public static Registry getInstance() {
      return instance;
   }

   public static void setIdTable(int[] table) {
      idTable = table;
   }

   public static int[] getIdTable() {
      return idTable;
   }

   static {
      // At class load idTable is still null, so it starts as three zeros.
      if (getIdTable() == null) {
         setIdTable(new int[3]);
      }

   }
}
