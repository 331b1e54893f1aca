package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The villages of a world: finds the doors around the players, groups them into villages,
 * ticks the villages and drops those that have lost all their doors.
 */
public class VillageCollection {
    private final World2 world;
    private final List villages = new ArrayList();
    private int tick;

    public VillageCollection(World2 world) {
        this.world = world;
    }

    public void tick() {
        ++this.tick;
        for (Object each : this.villages) {
            ((Village) each).tick(this.tick);
        }
        for (Iterator iterator = this.villages.iterator(); iterator.hasNext(); ) {
            if (((Village) iterator.next()).hasNoDoors()) {
                iterator.remove();
            }
        }
        if (this.tick % 20 == 0 && !this.world.playerEntities.isEmpty()) {
            Entity player = (Entity) this.world.playerEntities.get(this.world.rand.nextInt(this.world.playerEntities.size()));
            this.addDoorsAround(MathHelper2.floorDoubleInt(player.posX), MathHelper2.floorDoubleInt(player.posY), MathHelper2.floorDoubleInt(player.posZ));
        }
    }

    public List getVillages() {
        return this.villages;
    }

    /** The nearest village whose area, widened by the radius, holds the position; null if none does. */
    public Village findNearestVillage(int x, int y, int z, int radius) {
        Village nearest = null;
        float best = Float.MAX_VALUE;
        for (Object each : this.villages) {
            Village village = (Village) each;
            float distance = village.getCenter().distanceSquared(x, y, z);
            float reach = radius + village.getRadius();
            if (distance < best && distance <= reach * reach) {
                nearest = village;
                best = distance;
            }
        }
        return nearest;
    }

    /** Adds the lower halves of the doors near the position that no village holds yet. */
    public void addDoorsAround(int x, int y, int z) {
        for (int dx = -16; dx < 16; ++dx) {
            for (int dy = -4; dy < 4; ++dy) {
                for (int dz = -16; dz < 16; ++dz) {
                    int doorX = x + dx;
                    int doorY = y + dy;
                    int doorZ = z + dz;
                    if (this.world.getBlock(doorX, doorY, doorZ) == Blocks.door && this.world.getBlock(doorX, doorY - 1, doorZ) != Blocks.door) {
                        this.addDoor(doorX, doorY, doorZ);
                    }
                }
            }
        }
    }

    private void addDoor(int x, int y, int z) {
        Village village = this.findNearestVillage(x, y, z, 32);
        Hitbox known = village == null ? null : village.getDoorAt(x, y, z);
        if (known != null) {
            known.speed = this.tick;
            return;
        }
        // a door faces the side from which less of the sky is seen: that side is the inside of a house
        int outsideX = this.countSky(x - 1, y, z, -1, 0) - this.countSky(x + 1, y, z, 1, 0);
        int outsideZ = this.countSky(x, y, z - 1, 0, -1) - this.countSky(x, y, z + 1, 0, 1);
        int facingX = 0;
        int facingZ = 0;
        if (outsideX != 0) {
            facingX = outsideX > 0 ? 1 : -1;
        } else if (outsideZ != 0) {
            facingZ = outsideZ > 0 ? 1 : -1;
        } else {
            return;
        }
        if (village == null) {
            village = new Village(this.world);
            this.villages.add(village);
        }
        village.addDoor(new Hitbox(x, y, z, facingX, facingZ, this.tick));
    }

    private int countSky(int x, int y, int z, int stepX, int stepZ) {
        int count = 0;
        for (int i = 0; i < 5; ++i) {
            if (this.world.canSeeSky(x + stepX * i, y, z + stepZ * i)) {
                ++count;
            }
        }
        return count;
    }
}
