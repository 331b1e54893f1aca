/*
 * Picks an attack target from the village returned by the mob's getNavTarget. It takes the closest
 * player if suitable; otherwise, on one check in 20, it tries the closest reputed NPC.
 */
package unnamed;

public class PursueTargetGoal extends AbstractTargetGoal
{
	ClimbingMob mob;
	CreatureEntity target;
	
	public PursueTargetGoal(ClimbingMob mob)
	{
		super(mob, false, true);
		this.mob = mob;
		setFlags(1);
	}

	@Override
	public boolean canUse()
	{
		Village village = mob.getNavTarget();
		
		if (village == null)
		{
			return false;
		}
		else
		{
			target = village.getClosestPlayer(mob);
			
			if (!isSuitableTarget(target, false))
			{
				if (owner.getRNG().nextInt(20) == 0)
				{
					target = village.getClosestReputedNpc(mob);
					return isSuitableTarget(target, false);
				}
				else
				{
					return false;
				}
			}
			else
			{
				return true;
			}
		}
	}
	
	@Override
	public void start()
	{
		// The attack target is set before the base start runs.
		mob.setAttackTarget(target);
		super.start();
	}
}
