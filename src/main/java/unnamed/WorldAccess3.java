package unnamed;

import java.util.Collection;
import java.util.UUID;

public interface WorldAccess3 {
   WorldView getWorld();

   double getHealth();

   void setHealth(double health);

   Collection getEntities();

   PluginInfo getPlayer(UUID id);

   void addPlayer(PluginInfo player);

   void removePlayer(PluginInfo player);

   void tick();

   double getSpeed();
}
