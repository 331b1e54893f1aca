/*
 * Makes a young villager occasionally run off for a while, either following the nearest other
 * young, non-fleeing villager or wandering to random spots. canUse picks that partner into target.
 * start marks the mob as fleeing when a partner exists and sets a 1000-tick timer. tick counts the
 * timer down while moving, and stop clears the flag and the partner.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AlertNearbyGoal2 extends AiGoal
{
	private Villager mob;
	private CreatureEntity target;
	private double speed;
	private int timer;
	
	public AlertNearbyGoal2(Villager mob, double speed)
	{
		this.mob = mob;
		this.speed = speed;
		setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		if (mob.getGrowingAge() < 0)
		{
			// This passes on roughly one check in 400, so the search below runs rarely.
			if (mob.getRNG().nextInt(400) == 0)
			{
				List list = mob.world.getEntitiesOfClass(Villager.class, mob.boundingBox.expand(6.0D, 3.0D, 6.0D));
				double closest = Double.MAX_VALUE;
	
				Iterator i = list.iterator();
				while (i.hasNext())
				{
					Villager found = (Villager) i.next();
					if (found != mob && !found.isFleeing() && found.getGrowingAge() < 0)
					{
						double dist = found.getDistanceToEntity(mob);
						// Because the test is <=, the villager iterated last wins among equally
						// distant ones.
						if (dist <= closest)
						{
							closest = dist;
							target = found;
						}
					}
				}
					
				// without a partner, only start if there is somewhere to wander to
				if (target == null && RandomPosFinder.findRandomPos(mob, 16, 3) == null)
				{
					return false;
				}
				else
				{
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public boolean canContinue()
	{
		if (timer > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public void start()
	{
		if (target != null)
		{
			mob.setFleeing(true);
		}
		
		timer = 1000;
	}
	
	@Override
	public void stop()
	{
		mob.setFleeing(false);
		target = null;
	}
	
	@Override
	public void tick()
	{
		--timer;
		
		if (target != null)
		{
			// The mob only re-paths while it is farther than 4 blocks away, so it stops pressing
			// in once close.
			if (mob.getDistanceToEntity(target) > 4.0D)
			{
				mob.getNavigator().moveToEntity(target, speed);
			}
		}
		else if (mob.getNavigator().isDone())
		{
			Vec3 randomPos = RandomPosFinder.findRandomPos(mob, 16, 3);
			
			if (randomPos == null)
			{
				return;
			}
			
			mob.getNavigator().moveTo(randomPos.x, randomPos.y, randomPos.z, speed);
		}
	}
}
