package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Puts the biome's creatures into a freshly generated area, in small groups.
 */
public class CreatureSpawner {

    public static void spawnInitial(World2 world, Biome biome, int x, int z, int width, int depth, Random random) {
        List spawns = biome.getSpawnList(CreatureType.creature);
        if (spawns == null || spawns.isEmpty()) {
            return;
        }
        while (random.nextFloat() < biome.getWeight()) {
            TypedIdKey entry = (TypedIdKey) WeightedRandoms.pick(random, spawns);
            int count = entry.major + random.nextInt(1 + entry.minor - entry.major);
            int posX = x + random.nextInt(width);
            int posZ = z + random.nextInt(depth);
            for (int i = 0; i < count; ++i) {
                Entity entity;
                try {
                    entity = (Entity) entry.type.getConstructor(World2.class).newInstance(world);
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                entity.setLocationAndAngles(posX + 0.5D, world.getTopSolidY(posX, posZ), posZ + 0.5D, random.nextFloat() * 360.0F, 0.0F);
                world.spawnEntity(entity);
                posX = Math.min(x + width - 1, Math.max(x, posX + random.nextInt(5) - random.nextInt(5)));
                posZ = Math.min(z + depth - 1, Math.max(z, posZ + random.nextInt(5) - random.nextInt(5)));
            }
        }
    }
}
