package unnamed;

import java.util.Random;

/** Picks a random spot for a creature to walk to: anywhere near it, towards a point, or away from one. */
public final class RandomPosFinder {
   private RandomPosFinder() {
   }

   public static Vec3 findRandomPos(PathfindingMob mob, int horizontal, int vertical) {
      return find(mob, horizontal, vertical, null, false);
   }

   /** A spot away from the target: its caller (a fleeing goal) rejects spots nearer the target. */
   public static Vec3 findRandomPosTowards(PathfindingMob mob, int horizontal, int vertical, Vec3 target) {
      return find(mob, horizontal, vertical, target, false);
   }

   /** A spot towards the target: its callers head for a door, home or the attack target. */
   public static Vec3 findRandomPosAway(PathfindingMob mob, int horizontal, int vertical, Vec3 target) {
      return find(mob, horizontal, vertical, target, true);
   }

   /**
    * Tries ten random offsets and keeps the one the creature likes best (by its path weight),
    * leaving out those on the wrong side of the target and, when it has a home, those too far
    * from home. Returns null when none was found.
    */
   private static Vec3 find(PathfindingMob mob, int horizontal, int vertical, Vec3 target, boolean towards) {
      Random random = mob.getRNG();
      boolean found = false;
      int bestX = 0;
      int bestY = 0;
      int bestZ = 0;
      float bestWeight = -99999.0F;
      for (int i = 0; i < 10; ++i) {
         int dx = random.nextInt(2 * horizontal) - horizontal;
         int dy = random.nextInt(2 * vertical) - vertical;
         int dz = random.nextInt(2 * horizontal) - horizontal;
         if (target != null) {
            double toX = target.x - mob.posX;
            double toZ = target.z - mob.posZ;
            boolean sameSide = toX * dx + toZ * dz >= 0.0D;
            if (sameSide != towards) {
               continue;
            }
         }
         int x = dx + MathHelper2.floorDoubleInt(mob.posX);
         int y = dy + MathHelper2.floorDoubleInt(mob.posY);
         int z = dz + MathHelper2.floorDoubleInt(mob.posZ);
         if (mob.hasHome()) {
            BlockPos home = mob.getHomePosition();
            double hx = x - home.x;
            double hy = y - home.y;
            double hz = z - home.z;
            float radius = mob.getHomeRadius();
            if (hx * hx + hy * hy + hz * hz > (double) (radius * radius)) {
               continue;
            }
         }
         float weight = mob.getBlockPathWeight(x, y, z);
         if (weight > bestWeight) {
            bestWeight = weight;
            bestX = x;
            bestY = y;
            bestZ = z;
            found = true;
         }
      }
      return found ? Vec3.create((double) bestX, (double) bestY, (double) bestZ) : null;
   }
}
