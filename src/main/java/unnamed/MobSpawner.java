/*
 * Runs a nightly zombie siege: when the celestial angle passes midnight, a one-in-ten roll decides
 * whether zombies spawn around a large village near a player. update() is meant to be called every
 * tick and drives the state field. On a siege night it calls findSpawnTarget once to pick the
 * village and a point near its edge, then calls trySpawn on a fixed delay until the cooldown runs
 * out. The region and spawnX/Y/Z fields are shared between these steps, and both the target search
 * and each spawn go through findValidSpawnPoint.
 */
package unnamed;

import java.util.List;

public class MobSpawner {
    private World world;
    private boolean active;
    private int state = -1; // 0: waiting for midnight, 1: spawning, 2: done until the next day
    /**
     * Spawn attempts left in the current siege; findSpawnTarget sets it to 20, and each attempt
     * uses one whether or not a zombie appears.
     */
    private int cooldown;
    /**
     * Calls to wait before the next spawn attempt.
     */
    private int delay;
    /**
     * Village chosen by findSpawnTarget; trySpawn and findValidSpawnPoint both read it.
     */
    private Village region;
    private int spawnX;
    private int spawnY;
    private int spawnZ;

    private static final String decodedText;

    static {
        decodedText = decodeString(12, getCharArray(""));
        String copy = decodedText;
    }

    public MobSpawner(final World world) {
        this.world = world;
    }

    public void update() {
        final boolean forced = false;
        final int flag = Village.getSideOffset();
        if (forced) {
            if (state == 2) {
                this.cooldown = 100;
                return;
            }
        } else {
            if (world.isDaytime()) {
                state = 0;
                return;
            }
            if (state == 2) {return;}
            if (state == 0) {
                final float time = world.getCelestialAngle(0.0f);
                // Only a celestial angle from 0.5 to 0.501 starts a night; after that, state 1 or
                // 2 keeps this test from running again until daytime resets state to 0.
                if (time < 0.5D || time > 0.501D) {
                    return;
                }
                state = world.rand.nextInt(10) == 0 ? 1 : 2;
                this.active = false;
                if (state == 2) {
                    return;
                }
            }
        }

        if (!active) {
            if (!findSpawnTarget()) {
                return;
            }
            active = true;
        }

        // With flag 0, a spawn happens on every third call: the first call after targeting spawns
        // at once and sets delay to 2, and the next two calls count it down to 0. So 20 attempts
        // take about 60 calls before state becomes 2.
        if (delay > 0) {
            --delay;
            if (flag == 0) return;
        }

        this.delay = 2;
        if (cooldown > 0) {
            trySpawn();
            --cooldown;
            if (flag == 0) return;
        }

        state = 2;
    }

    private boolean findSpawnTarget() {
        List players = world.playerEntities;
        for (final Object o : players) {
            final AbstractPlayer player = (AbstractPlayer) o;
            region = world.villageCollection.findNearestVillage((int) player.posX, (int) player.posY, (int) player.posZ, 1);

            // Only villages with at least 10 doors, a last-door time of at least 20 and at least
            // 20 nearby villagers qualify.
            if (region == null) {continue;}
            if (region.getDoorCount() < 10) {continue;}
            if (region.getTimeSinceLastDoor() < 20) {continue;}
            if (region.getNearbyVillagers() < 20) {continue;}

            final BlockPos center = region.getCenter();
            final float radius = region.getRadius();
            boolean invalid = false;

            // retry while the chosen point lies inside another village
            for (int attempt = 0; attempt < 10; ++attempt) {
                // X and Z use separate random angles, so the point is not on a circle; each axis
                // lies within 0.9 of the radius from the center.
                spawnX = center.x + (int) (MathHelper2.cosFast(world.rand.nextFloat() * 3.1415927F * 2.0F) * radius * 0.9D);
                spawnY = center.y;
                spawnZ = center.z + (int) (MathHelper2.sinFast(world.rand.nextFloat() * 3.1415927F * 2.0F) * radius * 0.9D);
                invalid = false;

                for (final Object other : world.villageCollection.getVillages()) {
                    final Village otherRegion = (Village) other;

                    if (otherRegion != region && otherRegion.isInVillage(spawnX, spawnY, spawnZ)) {
                        invalid = true;
                        break;
                    }
                }

                if (!invalid) {break;}
            }

            // If all 10 tries land inside another village, the search ends for every player, not
            // just this one.
            if (invalid) {return false;}

            Vec3 vector = findValidSpawnPoint(spawnX, spawnY, spawnZ);
            // No spawnable spot near the point, so the next player's village is tried.
            if (vector == null) {continue;}

            delay = 0;
            cooldown = 20;
            return true;
        }

        return false;
    }

    private boolean trySpawn() {
        Vec3 vector = findValidSpawnPoint(spawnX, spawnY, spawnZ);

        if (vector == null) return false;

        Zombie entity;
        // A failure while creating or setting up the zombie is printed and counts as a failed
        // attempt.
        try {
            entity = new Zombie(world);

            entity.onInitialSpawn((Lockable) null);
            entity.setDrowning(false);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        entity.setLocationAndAngles(vector.x, vector.y, vector.z, world.rand.nextFloat() * 360.0f, 0.0f);


        world.spawnEntity(entity);
        BlockPos center = region.getCenter();
        // Ties the zombie's home to the village center and radius.
        entity.setHome(center.x, center.y, center.z, region.getRadius());
        return true;
    }

    private Vec3 findValidSpawnPoint(final int originX, final int originY, final int originZ) {
        for (int i = 0; i < 10; ++i) {
            // Offsets range from -8 to 7 on X and Z and from -3 to 2 on Y. A spot must lie in the
            // chosen village and pass the monster spawn check, with up to 10 tries.
            final int x = originX + world.rand.nextInt(16) - 8;
            final int y = originY + world.rand.nextInt(6) - 3;
            final int z = originZ + world.rand.nextInt(16) - 8;

            if (region.isInVillage(x, y, z)) {
                if (SpawnRules.canSpawnAt(CreatureType.monster, world, x, y, z)) {
                    return Vec3.create(x, y, z);
                }

            }
        }

        return null;
    }

    /**
     * Input shorter than two chars has its first char XORed with 52 before decodeString.
     */
    private static char[] getCharArray(String string) {
        final char[] arr = string.toCharArray();
        if (arr.length < 2) {
            arr[0] = (char) (arr[0] ^ 52);
        }
        return arr;
    }

    /**
     * XORs each char with codePoint combined with a mask that repeats every 7 positions, then
     * interns the result.
     */
    private static String decodeString(final int codePoint, final char[] array) {
        final int length = array.length;

        for (int i = 0; i < length; i++) {
            array[i] = (char) (array[i] ^ (codePoint ^ switch (i % 7) {
                case 0 -> 116;
                case 1 -> 21;
                case 2 -> 114;
                case 3 -> 20;
                case 4 -> 108;
                case 5 -> 93;
                case 6 -> 52;
                default -> 52;
            }));

        }
        return new String(array).intern();
    }
}
