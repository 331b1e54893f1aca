/*
 * Human-sized creature with a 0.6 by 1.8 hitbox and eye height 1.0. It is not pushed by water,
 * never strafes, and does nothing in onDeathUpdate.
 */
package unnamed;

public class HumanSizedMob extends CreatureBase {
    public HumanSizedMob(World2 world) {
        super(world);
        this.setSize(0.6F, 1.8F);
    }

    @Override
    public void updateLivingState() {
        super.updateLivingState();
    }

    @Override
    protected void onDeathUpdate() {
    }

    @Override
    public boolean isPushedByWater() {
        return false;
    }

    @Override
    public float getEyeHeight() {
        return 1.0F;
    }

    @Override
    protected boolean shouldStrafe() {
        return false;
    }
}
