package unnamed;

/** Chooses every entity that is still alive. */
public class AnyEntityFilter implements EntityFilter {
   @Override
   public boolean isEligible(Entity entity) {
      return entity.isAlive();
   }
}
