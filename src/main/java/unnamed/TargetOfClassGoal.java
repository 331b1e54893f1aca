package unnamed;

/**
 * Makes a monster look at a nearby entity of a given class for a short random time. canUse stores
 * the target, and start sets a timer of 40 to 79 ticks. tick turns the head toward the target's
 * eyes and counts down, and stop drops the target.
 */
public class TargetOfClassGoal extends AiGoal
{
	private Monster mob;
	protected Entity target;
	private float range;
	private int timer;
	private float chance;
	private Class targetClass;
	
	public TargetOfClassGoal(Monster mob, Class targetClass, float range)
	{
		this.mob = mob;
		this.targetClass = targetClass;
		this.range = range;
		this.chance = 0.02F;
		this.setFlags(2);
	}
	
	public TargetOfClassGoal(Monster mob, Class targetClass, float range, float chance)
	{
		this.mob = mob;
		this.targetClass = targetClass;
		this.range = range;
		this.chance = chance;
		this.setFlags(2);
	}
	
	@Override
	public boolean canUse()
	{
		// This passes with probability chance per check, which is 2% with the three-argument
		// constructor.
		if (mob.getRNG().nextFloat() >= chance)
		{
			return false;
		}
		else
		{
			if (mob.getLeashHolder() != null)
			{
				target = mob.getLeashHolder();
			}
			
			if (targetClass == AbstractPlayer.class)
			{
				target = mob.world.getClosestPlayerToEntity(mob, (double) range);
			}
			else
			{
				target = mob.world.findNearestEntity(targetClass, mob.boundingBox.expand((double) range, 3.0D, (double) range), mob);
			}
			
			return target != null;
		}
	}

	@Override
	public boolean canContinue()
	{
		if (!target.isAlive())
		{
			return false;
		}
		else if (mob.getDistanceSqToEntity(target) > (double) (range * range))
		{
			return false;
		}
		else
		{
			return timer > 0;
		}
	}
	
	@Override
	public void start()
	{
		timer = 40 + mob.getRNG().nextInt(40);
	}
	
	@Override
	public void stop()
	{
		target = null;
	}
	
	@Override
	public void tick()
	{
		mob.getLookController().setLookPosition(target.posX, target.posY + (double) target.getEyeHeight(), target.posZ, 10.0F, mob.getLookPitchSpeed());
		--timer;
	}
}
