package unnamed;

public abstract class Animal extends AnimalEntity {
   public Animal(World2 world) {
      super(world);
   }
}
