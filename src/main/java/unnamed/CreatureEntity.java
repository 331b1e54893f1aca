package unnamed;

public abstract class CreatureEntity extends Entity {
   public CreatureEntity(World2 world) {
      super(world);
   }
}
