/*
 * Keeps a monster afloat in water or lava by jumping on about 80% of ticks. The constructor also
 * lets its navigator plan swimming paths.
 */
package unnamed;

public class FloatInWaterGoal extends AiGoal
{
	private Monster mob;

	public FloatInWaterGoal(Monster mob)
	{
		this.mob = mob;
		setFlags(4);
		mob.getNavigator().setCanSwim(true);
	}
	
	@Override
	public boolean canUse()
	{
		if (mob.isInWater() || mob.isInLava())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void tick()
	{
		if (mob.getRNG().nextFloat() < 0.8F)
		{
			mob.getJumpController().jump();
		}
	}
}
