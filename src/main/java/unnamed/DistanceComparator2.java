package unnamed;

import java.util.Comparator;

/** Orders entities by their distance from the given entity, nearest first. */
public class DistanceComparator2 implements Comparator<Entity> {
   private final Entity origin;

   public DistanceComparator2(Entity origin) {
      this.origin = origin;
   }

   @Override
   public int compare(Entity first, Entity second) {
      return Double.compare(this.origin.getDistanceSqToEntity(first), this.origin.getDistanceSqToEntity(second));
   }
}
