/*
 * Selects the nearest attackable target for an animal, but never while the animal's canTameTarget
 * check is true.
 */
package unnamed;

public class ConditionalTargetGoal extends NearestAttackableTargetGoal
{
	private Animal mob;
	
	public ConditionalTargetGoal(Animal mob, Class targetClass, int chance, boolean flag)
	{
		super(mob, targetClass, chance, flag);
		this.mob = mob;
	}

	@Override
	public boolean canUse()
	{
		return !mob.canTameTarget() && super.canUse();
	}
}
