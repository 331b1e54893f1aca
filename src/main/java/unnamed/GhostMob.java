/*
 * A CreatureBase sized 0.6 by 1.8 with eye height 1.0 that registers no goals, never strafes and
 * never reports itself wet; its tick overrides only call the superclass.
 */
package unnamed;

public class GhostMob extends CreatureBase {
    public GhostMob(World2 world) {
        super(world);
        this.setSize(0.6F, 1.8F);
    }

    @Override
    public void aiStep() {
        super.aiStep();
    }

    @Override
    public boolean isWet() {
        return false;
    }

    @Override
    protected void registerGoals() {
    }

    @Override
    public float getEyeHeight() {
        return 1.0F;
    }

    @Override
    public void livingTick() {
        super.livingTick();
    }

    @Override
    protected boolean shouldStrafe() {
        return false;
    }
}
