package unnamed;

/** Chooses, for the goal of keeping away from some entities, those that are alive and that its mob can see. */
public class OwnerFilter implements EntityFilter {
   private final FollowTargetGoal goal;

   public OwnerFilter(FollowTargetGoal goal) {
      this.goal = goal;
   }

   @Override
   public boolean isEligible(Entity entity) {
      return entity.isAlive() && FollowTargetGoal.getMob(this.goal).getSensing().canSee(entity);
   }
}
