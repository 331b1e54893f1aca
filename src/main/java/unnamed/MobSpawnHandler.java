package unnamed;

import java.util.Random;

/**
 * Spawns creatures near the players each tick: for each kind that is allowed, it tries one random
 * spot around each player, outside the 24 blocks next to them, and spawns a small group of what the
 * biome there offers where the creature may stand, no more of them than the creature allows in one chunk,
 * while the world holds fewer than 70 of that creature.
 */
public class MobSpawnHandler {
   private static final int MAX_PER_KIND = 70;
   private final Random random = new Random();

   /** Returns how many creatures it spawned. */
   public int spawnMobs(World world, boolean hostile, boolean peaceful, boolean animals) {
      if (!hostile && !peaceful) {
         return 0;
      }
      int spawned = 0;
      for (CreatureType type : CreatureType.values()) {
         boolean friendly = type != CreatureType.monster;
         if (friendly && !peaceful || !friendly && !hostile || type == CreatureType.creature && !animals) {
            continue;
         }
         for (Object object : world.playerEntities) {
            AbstractPlayer player = (AbstractPlayer) object;
            spawned += this.spawnNear(world, player, type, MAX_PER_KIND - spawned);
         }
      }
      return spawned;
   }

   private int spawnNear(World world, AbstractPlayer player, CreatureType type, int room) {
      if (room <= 0) {
         return 0;
      }
      int x = MathHelper2.floorDoubleInt(player.posX) + this.random.nextInt(96) - 48;
      int z = MathHelper2.floorDoubleInt(player.posZ) + this.random.nextInt(96) - 48;
      int y = world.getHeightValue(x, z);
      double dx = x + 0.5D - player.posX;
      double dz = z + 0.5D - player.posZ;
      if (dx * dx + dz * dz < 576.0D) {
         return 0;
      }
      TypedIdKey entry = world.getRandomSpawnEntry(type, x, y, z);
      if (entry == null) {
         return 0;
      }
      for (Object entity : world.loadedEntities) {
         if (entry.type.isInstance(entity)) {
            --room;
         }
      }
      int count = entry.major + this.random.nextInt(1 + entry.minor - entry.major);
      int spawned = 0;
      for (int i = 0; i < count && spawned < room; ++i) {
         int px = x + this.random.nextInt(6) - this.random.nextInt(6);
         int pz = z + this.random.nextInt(6) - this.random.nextInt(6);
         int py = world.getHeightValue(px, pz);
         Monster creature;
         try {
            creature = (Monster) entry.type.getConstructor(World2.class).newInstance(world);
         } catch (ReflectiveOperationException e) {
            return spawned;
         }
         creature.setLocationAndAngles(px + 0.5D, py, pz + 0.5D, this.random.nextFloat() * 360.0F, 0.0F);
         if (creature.canSpawnAt()) {
            world.spawnEntityInWorld(creature);
            creature.onInitialSpawn(null);
            if (++spawned >= creature.getMaxSpawnedInChunk()) {
               break;
            }
         }
      }
      return spawned;
   }
}
