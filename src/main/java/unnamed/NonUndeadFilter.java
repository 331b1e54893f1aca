package unnamed;

/** Chooses the living entities that are not undead: the wither's targets. */
public class NonUndeadFilter implements EntityFilter {
   @Override
   public boolean isEligible(Entity entity) {
      return entity instanceof CreatureEntity && ((CreatureEntity)entity).getCreatureAttribute() != Source2.UNDEAD;
   }
}
