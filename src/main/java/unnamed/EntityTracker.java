package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The server world's watch on its entities: each player within the entity view distance is sent an entity's spawn
 * once (with its attributes), then its moves, velocity, head turn, data and attribute changes, and its removal when it
 * leaves range or the world.
 * It sends every third tick, the ticks over which the client eases a creature to its new place. Players have no
 * spawn packet of their own, so only the other entities are tracked.
 */
public class EntityTracker {
    private final World world;
    private final Map trackers = new HashMap();
    private final Map entries = new HashMap();
    private int ticks;

    public EntityTracker(World world) {
        this.world = world;
    }

    public void trackEntity(Entity entity) {
        if (!(entity instanceof AbstractPlayer)) {
            this.entries.put(entity.getEntityId(), new Entry(entity));
        }
    }

    public void update() {
        if (++this.ticks % 3 != 0) {
            return;
        }
        double range = this.world.getServer().getPlayerManager().getEntityViewDistance();
        Iterator entries = this.entries.values().iterator();

        while (entries.hasNext()) {
            Entry entry = (Entry) entries.next();
            Entity entity = entry.entity;
            Set watchers = this.getWatchers(entity);
            entry.sendChanges(watchers);
            Iterator players = this.world.playerEntities.iterator();

            while (players.hasNext()) {
                Entity4 player = (Entity4) players.next();

                if (player.getDistanceSqToEntity(entity) <= range * range) {
                    if (watchers.add(player)) {
                        player.netHandler.sendPacket(entry.spawnPacket());
                        if (!(entity instanceof CreatureEntity)) {
                            player.netHandler.sendPacket(new IdListPacket(entity.getEntityId(), entity.getDataWatcher(), true));
                        } else {
                            Collection enabled = ((EntryRegistry) ((CreatureEntity) entity).getAttributeMap()).getEnabledEntries();
                            if (!enabled.isEmpty()) {
                                player.netHandler.sendPacket(new UpdateAttributesPacket(entity.getEntityId(), enabled));
                            }
                        }
                    }
                } else if (watchers.remove(player)) {
                    player.netHandler.sendPacket(new IntArrayPacket(new int[] {entity.getEntityId()}));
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

    /** Sends the packet to the player and to the entity's watchers, once to each. */
    public void sendToPlayerAndTracking(Entity entity, Entity4 player, Packet2 packet) {
        if (!this.getWatchers(entity).contains(player)) {
            player.netHandler.sendPacket(packet);
        }
        this.sendToTracking(entity, packet);
    }

    /** Stops watching the entity: its watchers see it go. */
    public void untrackEntity(Entity entity) {
        this.sendToTracking(entity, new IntArrayPacket(new int[] {entity.getEntityId()}));
        this.trackers.remove(entity.getEntityId());
        this.entries.remove(entity.getEntityId());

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

    /** A tracked entity with the place (in 32nds of a block), velocity and head turn that its watchers last got. */
    private static class Entry {
        final Entity entity;
        int x;
        int y;
        int z;
        int head;
        double motionX;
        double motionY;
        double motionZ;

        Entry(Entity entity) {
            this.entity = entity;
            this.x = entity.positionCodec.encode(entity.posX);
            this.y = MathHelper2.floorDoubleInt(entity.posY * 32.0D);
            this.z = entity.positionCodec.encode(entity.posZ);
            this.head = this.headTurn();
        }

        Packet2 spawnPacket() {
            if (this.entity instanceof PaintingEntity) {
                return new PacketSpawnPainting((PaintingEntity) this.entity);
            } else if (this.entity instanceof ExperienceOrb) {
                return new EntityTeleportPacket2((ExperienceOrb) this.entity);
            }
            return this.entity instanceof CreatureEntity ? new MobSpawnPacket((CreatureEntity) this.entity) : new PacketSpawnEntity(this.entity, ClassRegistry.idOf(this.entity));
        }

        private int headTurn() {
            return this.entity instanceof CreatureEntity ? MathHelper2.floorInt(((CreatureEntity) this.entity).rotationYawHead * 256.0F / 360.0F) : 0;
        }

        /** Sends the watchers the move (at most 4 blocks a step, a longer one takes it from them to spawn again), velocity, head turn and data that changed. */
        void sendChanges(Set watchers) {
            int fullX = this.entity.positionCodec.encode(this.entity.posX) - this.x;
            int fullY = MathHelper2.floorDoubleInt(this.entity.posY * 32.0D) - this.y;
            int fullZ = this.entity.positionCodec.encode(this.entity.posZ) - this.z;
            int dx = Math.max(-128, Math.min(127, fullX));
            int dy = Math.max(-128, Math.min(127, fullY));
            int dz = Math.max(-128, Math.min(127, fullZ));
            if (dx != fullX || dy != fullY || dz != fullZ) {
                // too far for one move: the watchers see it go, and the same pass spawns it again for them where it is
                for (Object each : watchers) {
                    ((Entity4) each).netHandler.sendPacket(new IntArrayPacket(new int[] {this.entity.getEntityId()}));
                }
                watchers.clear();
                dx = fullX;
                dy = fullY;
                dz = fullZ;
            }
            int head = this.headTurn();
            boolean moved = dx != 0 || dy != 0 || dz != 0;
            boolean sped = this.entity.motionX != this.motionX || this.entity.motionY != this.motionY || this.entity.motionZ != this.motionZ;
            this.x += dx;
            this.y += dy;
            this.z += dz;
            this.motionX = this.entity.motionX;
            this.motionY = this.entity.motionY;
            this.motionZ = this.entity.motionZ;
            IdListPacket data = this.entity.getDataWatcher().hasChanges() ? new IdListPacket(this.entity.getEntityId(), this.entity.getDataWatcher(), false) : null;
            UpdateAttributesPacket attributes = null;
            if (this.entity instanceof CreatureEntity) {
                Set changed = ((EntryRegistry) ((CreatureEntity) this.entity).getAttributeMap()).getActiveEntries();
                if (!changed.isEmpty()) {
                    attributes = new UpdateAttributesPacket(this.entity.getEntityId(), changed);
                    changed.clear();
                }
            }
            for (Object each : watchers) {
                PlayerConnection connection = ((Entity4) each).netHandler;
                if (moved) {
                    connection.sendPacket(new BytePosPacket(this.entity.getEntityId(), (byte) dx, (byte) dy, (byte) dz));
                }
                if (sped) {
                    connection.sendPacket(new EntityVelocityPacket(this.entity));
                }
                if (head != this.head) {
                    connection.sendPacket(new EntitySlotPacket(this.entity, (byte) head));
                }
                if (data != null) {
                    connection.sendPacket(data);
                }
                if (attributes != null) {
                    connection.sendPacket(attributes);
                }
            }
            this.head = head;
        }
    }
}
