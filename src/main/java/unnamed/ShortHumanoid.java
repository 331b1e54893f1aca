/*
 * Creature sized 0.6 by 1.25 with eye height 1.0 that drops no loot, never strafes and cannot be
 * pushed; its updateRidden and onUpdate only pass through to the parent.
 */
package unnamed;

public class ShortHumanoid extends CreatureBase
{
    public ShortHumanoid(World2 world)
    {
        super(world);
        this.setSize(0.6F, 1.25F);
    }

    protected void dropLoot() {}

    /**
     * Called to update the entity's position/logic.
     */
    public void updateRidden()
    {
        super.updateRidden();
    }

    protected boolean shouldStrafe()
    {
        return false;
    }

    public boolean canBePushed()
    {
        return false;
    }

    public float getEyeHeight()
    {
        return 1.0F;
    }

    /**
     * Called to update the entity's position/logic.
     */
    public void onUpdate()
    {
        super.onUpdate();
    }
}
