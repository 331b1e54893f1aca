/*
 * When the mob is not near its home, picks a position from findRandomPosAway relative to the home
 * block, with arguments 16 and 7. It then walks there at the given speed until navigation
 * finishes.
 */
package unnamed;

public class MoveToTargetGoal2 extends AiGoal
{
	private PathfindingMob mob;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double speed;
	
	public MoveToTargetGoal2(PathfindingMob mob, double speed)
	{
		this.mob = mob;
		this.speed = speed;
		setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		if (mob.isNearHome())
		{
			return false;
		}
		else
		{
			BlockPos c = mob.getHomePosition();
			Vec3 pos = RandomPosFinder.findRandomPosAway(mob, 16, 7, Vec3.create(c.x, c.y, c.z));
			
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
