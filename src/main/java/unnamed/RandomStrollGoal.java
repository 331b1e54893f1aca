/*
 * Lets a mob wander to a random position, but only while its entityAge is below 100. It tries on
 * one check in 120 and walks at the given speed until the navigator is done.
 */
package unnamed;

public class RandomStrollGoal extends AiGoal
{
	private PathfindingMob mob;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double speed;
	
	public RandomStrollGoal(PathfindingMob mob, double speed)
	{
		this.mob = mob;
		this.speed = speed;
		setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		if (mob.entityAge >= 100)
		{
			return false;
		}
		else if (mob.getRNG().nextInt(120) != 0)
		{
			return false;
		}
		else
		{
			// A null result means no spot was found, and the goal does not start.
			Vec3 pos = RandomPosFinder.findRandomPos(mob, 10, 7);
			
			if (pos == null)
			{
				return false;
			}
			else
			{
				targetX = pos.x;
				targetY = pos.y;
				targetZ = pos.z;
				return true;
			}
		}
	}
	
	@Override
	public boolean canContinue()
	{
		return !mob.getNavigator().isDone();
	}
	
	@Override
	public void start()
	{
		mob.getNavigator().moveTo(targetX, targetY, targetZ, speed);
	}
}
