package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EntityTracker {
    private final World world;
    private final Map trackers = new HashMap();

    public EntityTracker(World world) {
        this.world = world;
    }

    public void update() {
        double range = this.world.getServer().getPlayerManager().getEntityViewDistance() * 16.0D;
        Iterator entities = this.world.loadedEntities.iterator();

        while (entities.hasNext()) {
            Entity entity = (Entity) entities.next();
            Set watchers = this.getWatchers(entity);
            watchers.clear();
            Iterator players = this.world.playerEntities.iterator();

            while (players.hasNext()) {
                Entity4 player = (Entity4) players.next();

                if (player != entity && player.getDistanceSqToEntity(entity) <= range * range) {
                    watchers.add(player);
                }
            }
        }
    }

    public void sendToTracking(Entity entity, Packet2 packet) {
        Iterator players = this.getWatchers(entity).iterator();

        while (players.hasNext()) {
            ((Entity4) players.next()).netHandler.sendPacket(packet);
        }
    }

    public void untrackEntity(Entity entity) {
        this.trackers.remove(entity.getEntityId());

        if (entity instanceof Entity4) {
            this.removePlayerFromTrackers((Entity4) entity);
        }
    }

    public void removePlayerFromTrackers(Entity4 player) {
        Iterator watchers = this.trackers.values().iterator();

        while (watchers.hasNext()) {
            ((Set) watchers.next()).remove(player);
        }
    }

    private Set getWatchers(Entity entity) {
        Set watchers = (Set) this.trackers.get(entity.getEntityId());

        if (watchers == null) {
            watchers = new HashSet();
            this.trackers.put(entity.getEntityId(), watchers);
        }

        return watchers;
    }
}
