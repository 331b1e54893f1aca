package unnamed;

public abstract class CreatureBase extends PathfindingMob {
   public CreatureBase(World2 world) {
      super(world);
   }
}
