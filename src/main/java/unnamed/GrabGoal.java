/*
 * While an untamed animal carries a rider, walks it to random nearby spots. From time to time it
 * either tames the animal to a player rider or throws the rider off.
 */
package unnamed;

public class GrabGoal extends AiGoal
{
	private TamableAnimal mob;
	private double speed;
	private double targetX;
	private double targetY;
	private double targetZ;
	
	public GrabGoal(TamableAnimal mob, double speed)
	{
		this.mob = mob;
		this.speed = speed;
		setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		if (!mob.isTamed() && mob.riddenByEntity != null)
		{
			Vec3 pos = RandomPosFinder.findRandomPos(mob, 5, 4);
			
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
		else
		{
			return false;
		}
	}
	
	@Override
	public void start()
	{
		mob.getNavigator().moveTo(targetX, targetY, targetZ, speed);
	}
	
	@Override
	public boolean canContinue()
	{
		return !mob.getNavigator().isDone() && mob.riddenByEntity != null;
	}
	
	@Override
	public void tick()
	{
		// This check passes on one tick in 50. With temper 20 and max temper 100, nextInt(100) is
		// below 20 in 20 of 100 cases, so a player rider tames the animal 20% of the time per
		// check. Otherwise temper is raised by 5, and any non-player rider is always thrown.
		if (mob.getRNG().nextInt(50) == 0)
		{
			if (mob.riddenByEntity instanceof AbstractPlayer)
			{
				int temper = mob.getTemper();
				int tameDifficulty = mob.getMaxTemper();
				
				if (tameDifficulty > 0 && mob.getRNG().nextInt(tameDifficulty) < temper)
				{
					mob.tameBy((AbstractPlayer) mob.riddenByEntity);
					mob.world.sendStatusUpdate(mob, (byte) 7);
					return;
				}
				
				mob.addTemper(5);
			}
			
			mob.riddenByEntity.mountEntity((Entity) null);
			mob.riddenByEntity = null;
			mob.rejectRider();
			mob.world.sendStatusUpdate(mob, (byte) 6);
		}
	}
}
