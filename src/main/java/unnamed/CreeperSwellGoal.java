package unnamed;

/** Makes the exploding mob swell while its target is close and in sight, and shrink again otherwise. */
public class CreeperSwellGoal extends AiGoal {
    private final Creeper2 creeper;
    private CreatureEntity target;

    public CreeperSwellGoal(Creeper2 creeper) {
        this.creeper = creeper;
        this.setFlags(1);
    }

    @Override
    public boolean canUse() {
        CreatureEntity attackTarget = this.creeper.getAttackTarget();
        return this.creeper.getSwellDirection() > 0 || attackTarget != null && this.creeper.getDistanceSqToEntity(attackTarget) < 9.0D;
    }

    @Override
    public void start() {
        this.creeper.getNavigator().clearPath();
        this.target = this.creeper.getAttackTarget();
    }

    @Override
    public void stop() {
        this.target = null;
    }

    @Override
    public void tick() {
        if (this.target == null || this.creeper.getDistanceSqToEntity(this.target) > 49.0D || !this.creeper.getSensing().canSee(this.target)) {
            this.creeper.setSwellDirection(-1);
        } else {
            this.creeper.setSwellDirection(1);
        }
    }
}
