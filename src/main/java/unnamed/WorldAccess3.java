/*
 * Declares health, speed, a UUID-keyed set of players and a tick method. Its default methods give
 * these a second set of names: the base value reads and writes health, both value getters return
 * speed, and the modifier calls map to player lookup, add and remove.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

public interface WorldAccess3 {
   ScalableValue getWorld();

   double getHealth();

   void setHealth(double health);

   Collection getEntities();

   PluginInfo getPlayer(UUID id);

   void addPlayer(PluginInfo player);

   void removePlayer(PluginInfo player);

   void tick();

   double getSpeed();

   // The names that the entity classes call these by.
   default double getBaseValue() {
      return this.getHealth();
   }

   default void setBaseValue(double value) {
      this.setHealth(value);
   }

   default double getAttributeValue() {
      return this.getSpeed();
   }

   /**
    * Returns the same result as getAttributeValue, since both read getSpeed.
    */
   default double getValue() {
      return this.getSpeed();
   }

   /**
    * Looks up by UUID through getPlayer, so its result matches getPlayer for the same id.
    */
   default PluginInfo getModifier(UUID id) {
      return this.getPlayer(id);
   }

   default void applyModifier(PluginInfo modifier) {
      this.addPlayer(modifier);
   }

   default void removeModifier(PluginInfo modifier) {
      this.removePlayer(modifier);
   }
}
