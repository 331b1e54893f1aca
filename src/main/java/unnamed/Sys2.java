package unnamed;

public abstract class Sys2 extends PathfindingMob {
   public Sys2(World2 world) {
      super(world);
   }
}
