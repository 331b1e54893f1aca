/*
 * Tracks entities that give off light and computes how much light they add at a block. tick, at
 * most once per 50 ms, calls updateTracking to create a PositionTracker for loaded entities whose
 * getEntityLevel is above zero and to drop trackers of entities whose level is zero or less, then
 * updates the trackers. getInfluenceAt reads the trackers to find the strongest distance-weighted
 * level at a block, and applySignal merges that into the low byte of a packed light value. The
 * static trackers map, keyed by entity id, is shared by all of these methods and guarded by
 * synchronizing on the map itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NearbyEntityTracker {

    /**
     * Maps boxed entity ids to PositionTracker. Every access in this class holds the map's own
     * monitor, except updateTracking, which relies on its caller to hold it.
     */
    public static Map trackers = new HashMap();
    /**
     * Wall-clock milliseconds of the last tick that ran; tick reads and writes it to throttle
     * itself.
     */
    public static long lastUpdateTime = 0L;
    public static final double MAX_DISTANCE = 7.5D;
    /**
     * 7.5 squared is 56.25. Distances are compared squared, so getInfluenceAt takes a square root
     * only for trackers already in range.
     */
    public static final double MAX_DISTANCE_SQUARED = MAX_DISTANCE * MAX_DISTANCE;
    public static final int MAX_LEVEL = 15;
    public static final int FULL_LEVEL = 15;
    public static final int PARTIAL_LEVEL = 10;
    public static final int LOW_LEVEL = 8;
    public static final int HIGH_LEVEL = 13;
    public static final int DEFAULT_LEVEL = 8;
    public static final int MEDIUM_LEVEL = 8;
    /**
     * Accessor for the Block-typed field of BlockItem; getItemLevel reads the Block stored in a
     * block item through it.
     */
    public static FieldAccessor ATTRIBUTE_KEY = Hooks.lookupField(BlockItem.class, Block.class);

    public static void onEntityAdded(Entity entity, Source3 source) {
    }

    /**
     * Removes one entity's tracker by id under the map lock and calls notifyChanged on it; nothing
     * happens if the entity was not tracked.
     */
    public static void untrackEntity(Entity entity, Source3 source) {
        Map lockObj = trackers;
        synchronized (trackers) {
            PositionTracker positionTracker = (PositionTracker) trackers.remove(IntegerCache.valueOf(entity.getEntityId()));

            if (positionTracker != null) {
                positionTracker.notifyChanged(source);
            }

        }
    }

    public static void tick(Source3 source) {
        long currentTime = System.currentTimeMillis();

        // With lastUpdateTime at 1000, a call at 1049 does nothing, while a call at 1050 runs and
        // stores 1050.
        if (currentTime >= lastUpdateTime + 50L) {
            lastUpdateTime = currentTime;
            Map lockObj = trackers;
            // The membership refresh and the per-tracker updates run under one lock, so no tracker
            // is added or removed while the values are being iterated.
            synchronized (trackers) {
                updateTracking(source);
                if (trackers.size() > 0) {
                    Iterator iterator = trackers.values().iterator();

                    while (iterator.hasNext()) {
                        PositionTracker positionTracker = (PositionTracker) iterator.next();

                        positionTracker.update(source);
                    }
                }

            }
        }
    }

    /**
     * Holds no lock of its own, so the caller must own the trackers monitor, as tick does. Nothing
     * happens when source.world is null.
     */
    public static void updateTracking(Source3 source) {
        int[] aint = ClassRef.detectFlags();

        if (source.world != null) {
            Iterator iterator = source.world.loadedEntities.iterator();
            // without flags the first element is read before hasNext() is checked
            boolean skipCheck = aint == null;

            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                Entity entity = (Entity) iterator.next();

                // When flags are present, an entity with a positive level keeps its existing
                // tracker; if it has none, a new one is stored.
                if (getEntityLevel(entity) > 0) {
                    Integer integer = IntegerCache.valueOf(entity.getEntityId());
                    PositionTracker tracker = (PositionTracker) trackers.get(integer);

                    if (tracker != null) {
                        continue;
                    }

                    tracker = new PositionTracker(entity);
                    trackers.put(integer, tracker);
                    if (aint != null) {
                        continue;
                    }
                }

                // Reached for an entity whose level is zero or less: its tracker, if any, is
                // removed and told of the change.
                Integer integer = IntegerCache.valueOf(entity.getEntityId());
                PositionTracker tracker = (PositionTracker) trackers.remove(integer);

                if (tracker != null) {
                    tracker.notifyChanged(source);
                }
            }

        }
    }

    public static int maxLevelAt(int blockX, int blockY, int blockZ, int currentLightLevel) {
        // The strongest tracker influence at this block, between 0 and 15, is folded into the
        // packed light value.
        double influence = NearbyEntityTracker.getInfluenceAt(blockX, blockY, blockZ);

        return applySignal(influence, currentLightLevel);
    }

    /**
     * The entity's integer level is used directly as the influence, so level 15 becomes signal
     * 240.
     */
    public static int applyEntityLevel(Entity entity, int currentLightLevel) {
        return applySignal(getEntityLevel(entity), currentLightLevel);
    }

    /**
     * Scales the influence by 16 and truncates it, then raises only the low byte of
     * currentLightLevel; the mask -256 keeps bits 8 and up. Example: influence 7.5 gives 120, so
     * 0x00F00050 (low byte 80) becomes 0x00F00078. With a low byte of 130 the value comes back
     * unchanged, as it does for an influence of 0 or less.
     */
    public static int applySignal(double influence, int currentLightLevel) {
        if (influence > 0.0D) {
            int signalLevel = (int) (influence * 16.0D);

            if (signalLevel > (currentLightLevel & 255)) {
                currentLightLevel = currentLightLevel & -256 | signalLevel;
            }
        }

        return currentLightLevel;
    }

    /**
     * Scans the trackers under the lock and keeps the largest signal, clamped to 0..15. Trackers
     * whose getSection is 0 or less add nothing.
     */
    public static double getInfluenceAt(int blockX, int blockY, int blockZ) {
        double power = 0.0D;
        Map lockObj = trackers;
        int[] aint = ClassRef.detectFlags();

        synchronized (trackers) {
            Iterator iterator = trackers.values().iterator();

            while (iterator.hasNext() || aint == null) {
                PositionTracker positionTracker = (PositionTracker) iterator.next();
                int section = positionTracker.getSection();

                if (section > 0) {
                    double ex = positionTracker.getX();
                    double ey = positionTracker.getY();
                    double ez = positionTracker.getZ();
                    double dx = (double) blockX - ex;
                    double dy = (double) blockY - ey;
                    double dz = (double) blockZ - ez;
                    double distanceSq = dx * dx + dy * dy + dz * dz;

                    // Near water and not peaceful, the level drops by 2 (floored at 0) and the
                    // squared distance doubles. That shrinks the reach by a factor of √2, from 7.5
                    // to about 5.3 blocks.
                    if (positionTracker.isNearWater() && !ArrayUtils2.isPeaceful()) {
                        section = ArrayUtils2.clamp(section - 2, 0, 15);
                        distanceSq *= 2.0D;
                    }

                    if (distanceSq <= MAX_DISTANCE_SQUARED) {
                        // The signal falls off linearly, from the full level at distance 0 to zero
                        // at 7.5 blocks: level 15 at distance 3 gives (1 - 0.4) * 15 = 9.
                        double signal = ((double) 1.0F - Math.sqrt(distanceSq) / MAX_DISTANCE) * (double) section;

                        if (signal > power) {
                            power = signal;
                            if (aint == null) {
                                break;
                            }
                        }
                    }
                }
            }

        }

        return ArrayUtils2.clamp(power, 0.0D, 15.0D);
    }

    /**
     * A null stack gives 0. A block item reports its block's light value when the accessor yields
     * a block. Otherwise fixed items are mapped: blockLightItem to brightBlock's value, brightItem
     * and otherBrightItem to 10, glowItem and otherGlowItem to 8, halfBlockLightItem to half of
     * dimmedBlock's value with integer division (15 gives 7), and anything else to 0.
     */
    public static int getItemLevel(ItemStack itemStack) {
        if (itemStack == null) {
            return 0;
        } else {
            Item2 item2 = itemStack.getItem();

            if (item2 instanceof BlockItem) {
                Block state = (Block) Hooks.getFieldValue((BlockItem) item2, NearbyEntityTracker.ATTRIBUTE_KEY);

                if (state != null) {
                    return state.getLightValue();
                }
            }

            return item2 == Items.blockLightItem ? Blocks.brightBlock.getLightValue() : (item2 != Items.brightItem && item2 != Items.otherBrightItem ? (item2 == Items.glowItem ? 8 : (item2 == Items.otherGlowItem ? 8 : (item2 == Items.halfBlockLightItem ? Blocks.dimmedBlock.getLightValue() / 2 : 0))) : 10);
        }
    }

    /**
     * The first match wins. The client player counts 0 unless spectating. Burning entities, arrows
     * and smoke clouds give 15; a fireball shooter gives 15 when charged, else 10; a magma cube
     * gives 13 when squish exceeds 0.6, else 8; a creeper with a positive swell direction gives
     * 15. A creature gives the brighter of its main-hand item and equipment slot 4, an item drop
     * gives the level of its watched stack, and any other entity gives 0. A burning creature
     * therefore counts 15 whatever it holds.
     */
    public static int getEntityLevel(Entity entity) {
        return entity == ArrayUtils2.getClient().player && !ArrayUtils2.isSpectator() ? 0 : (entity.isBurning() ? 15 : (entity instanceof AbstractArrow ? 15 : (entity instanceof SmokeCloudEntity ? 15 : (entity instanceof FireballShooterMob ? (((FireballShooterMob) entity).isCharged() ? 15 : 10) : (entity instanceof MagmaCube ? (((MagmaCube) entity).squish > 0.6D ? 13 : 8) : (entity instanceof Creeper2 && ((Creeper2) entity).getSwellDirection() > 0 ? 15 : (entity instanceof CreatureEntity ? Math.max(getItemLevel(((CreatureEntity) entity).getHeldItemMainhand()), getItemLevel(((CreatureEntity) entity).getEquipmentInSlot(4))) : (entity instanceof ItemDrop ? getItemLevel(getEquippedItem((ItemDrop) entity)) : 0))))))));
    }

    /**
     * Empties the map through the iterator, which avoids a ConcurrentModificationException, and
     * calls notifyChanged on each removed tracker.
     */
    public static void untrackAll(Source3 source) {
        Map lockObj = trackers;
        int[] aint = ClassRef.detectFlags();

        synchronized (trackers) {
            Iterator iterator = trackers.values().iterator();
            // without flags the first element is read before hasNext() is checked
            boolean skipCheck = aint == null;

            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                PositionTracker positionTracker = (PositionTracker) iterator.next();

                iterator.remove();
                positionTracker.notifyChanged(source);
            }

        }
    }

    /**
     * Unlike untrackAll, drops every tracker without calling notifyChanged on any of them.
     */
    public static void clearAll() {
        Map lockObj = trackers;
        synchronized (trackers) {
            trackers.clear();
        }
    }

    public static int trackedCount() {
        Map lockObj = trackers;
        synchronized (trackers) {
            return trackers.size();
        }
    }

    /**
     * getEntityLevel rates this stack, read from data-watcher slot 10, for item drops.
     */
    public static ItemStack getEquippedItem(ItemDrop entity) {
        return entity.getDataWatcher().getWatchedItemStack(10);
    }
}
