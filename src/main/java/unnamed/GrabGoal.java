package unnamed;

public class GrabGoal extends AiGoal
{
	private ItemStackEntity mob;
	private double speed;
	private double targetX;
	private double targetY;
	private double targetZ;
	
	public GrabGoal(ItemStackEntity mob, double speed)
	{
		this.mob = mob;
		this.speed = speed;
		setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		if (!mob.isTamed() && mob.rider != null)
		{
			BlockPos3 pos = RandomPosFinder.findRandomPos(mob, 5, 4);
			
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
		return !mob.getNavigator().isDone() && mob.rider != null;
	}
	
	@Override
	public void tick()
	{
		if (mob.getRNG().nextInt(50) == 0)
		{
			if (mob.rider instanceof AbstractPlayer)
			{
				int temper = mob.getTemper();
				int tameDifficulty = mob.getTamingDifficulty();
				
				if (tameDifficulty > 0 && mob.getRNG().nextInt(tameDifficulty) < temper)
				{
					mob.tameBy((AbstractPlayer) mob.rider);
					mob.world.sendStatusUpdate(mob, (byte) 7);
					return;
				}
				
				mob.addTemper(5);
			}
			
			mob.rider.mountEntity((Entity) null);
			mob.rider = null;
			mob.rejectRider();
			mob.world.sendStatusUpdate(mob, (byte) 6);
		}
	}
}
