/*
 * Sends a mob toward the best door of a nearby village when the shelter conditions hold. It
 * remembers the last door's x/z so it does not pick the same spot again right away. canUse stores
 * the door, start begins the walk and resets that memory, and stop records the door and clears it.
 */
package unnamed;

public class MoveThroughDoorGoal extends AiGoal
{
	private PathfindingMob mob;
	private Hitbox doorTarget;
	private int lastDoorX = -1;
	private int lastDoorZ = -1;
	
	public MoveThroughDoorGoal(PathfindingMob mob)
	{
		this.mob = mob;
		setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		int x = MathHelper.floorDoubleInt(mob.posX);
		int y = MathHelper.floorDoubleInt(mob.posY);
		int z = MathHelper.floorDoubleInt(mob.posZ);
		
		// only seek shelter at night, in rain or when not under open sky
		if ((!mob.world.isDaytime() || mob.world.isRaining() || !mob.world.getBiome(x, z).canSpawn()) && !mob.world.provider.hasCeiling)
		{
			if (mob.getRNG().nextInt(50) != 0)
			{
				return false;
			}
			else if (lastDoorX != -1 && mob.getDistanceSq((double) lastDoorX, mob.posY, (double) lastDoorZ) < 4.0D)
			{
				return false;
			}
			else
			{
				Village village = mob.world.villageCollection.findNearestVillage(x, y, z, 14);
				
				if (village == null)
				{
					return false;
				}
				else
				{
					doorTarget = village.getBestDoor(x, y, z);
					return doorTarget != null;
				}
			}
		}
		else
		{
			return false;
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
		lastDoorX = -1;
		
		// 256 is 16 squared. A door farther than 16 blocks away is approached through an
		// intermediate point from findRandomPosAway rather than directly. If no point is found,
		// the mob is left without a new path.
		if (mob.getDistanceSq((double) doorTarget.getMaxX(), (double) doorTarget.originY, (double) doorTarget.getMaxZ()) > 256.0D)
		{
			Vec3 pos = RandomPosFinder.findRandomPosAway(mob, 14, 3, Vec3.create((double) doorTarget.getMaxX() + 0.5D, (double) doorTarget.getOriginY(), (double) doorTarget.getMaxZ() + 0.5D));
			
			if (pos == null)
			{
				return;
			}

			mob.getNavigator().moveTo(pos.x, pos.y, pos.z, 1.0D);
		}
		else
		{
			mob.getNavigator().moveTo((double) doorTarget.getMaxX() + 0.5D, (double) doorTarget.getOriginY(), (double) doorTarget.getMaxZ() + 0.5D, 1.0D);
		}
	}
	
	@Override
	public void stop()
	{
		lastDoorX = doorTarget.getMaxX();
		lastDoorZ = doorTarget.getMaxZ();
		doorTarget = null;
	}
}
