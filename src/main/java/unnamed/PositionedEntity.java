package unnamed;

/** Something at a place in a world that a hopper can push items into or pull them from. */
public interface PositionedEntity extends Inventory2 {
   World2 getWorld();

   double getX();

   double getY();

   double getZ();
}
