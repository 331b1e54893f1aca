/*
 * Walks a mob to the nearest village door it has not visited recently, planning the path with door
 * breaking switched off. canUse chooses the door and precomputes a path, and start hands the path
 * to the navigator. stop adds the door to recentDoors when navigation finished or the mob is
 * within 4 blocks. Each canUse trims the oldest entry once the list exceeds 15, so old doors
 * become eligible again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VisitDoorGoal extends AiGoal
{
	private PathfindingMob mob;
	private double speed;
	private NodeCursor path;
	private Hitbox doorTarget;
	private boolean closeDoorsOnly;
	private List recentDoors = new ArrayList();
	
	public VisitDoorGoal(PathfindingMob mob, double speed, boolean closeDoorsOnly)
	{
		this.mob = mob;
		this.speed = speed;
		this.closeDoorsOnly = closeDoorsOnly;
		this.setFlags(1);
	}
	
	@Override
	public boolean canUse()
	{
		// Pruning runs before any early return, so the list is trimmed even while the goal cannot
		// start.
		pruneRecentDoors();
		
		if (closeDoorsOnly && mob.world.isDaytime())
		{
			return false;
		}
		else
		{
			Village village = mob.world.villageCollection.findNearestVillage(MathHelper.floorDoubleInt(mob.posX), MathHelper.floorDoubleInt(mob.posY), MathHelper.floorDoubleInt(mob.posZ), 0);
			
			if (village == null)
			{
				return false;
			}
			else
			{
				doorTarget = findDoor(village);
				
				if (doorTarget == null)
				{
					return false;
				}
				else
				{
					// plan the path without breaking doors, then restore the setting
					boolean wasBreakingDoors = mob.getNavigator().canBreakDoors();
					mob.getNavigator().setBreakDoors(false);
					path = mob.getNavigator().getPathToPos(doorTarget.originX, doorTarget.originY, doorTarget.originZ);
					mob.getNavigator().setBreakDoors(wasBreakingDoors);
					
					if (path != null)
					{
						return true;
					}
					else
					{
						// With no direct path to the door, it falls back to a point from
						// findRandomPosAway relative to the door, again planned without door
						// breaking.
						Vec3 pos = RandomPosFinder.findRandomPosAway(mob, 10, 7, Vec3.create((double) doorTarget.originX, (double) doorTarget.originY, (double) doorTarget.originZ));
						
						if (pos == null)
						{
							return false;
						}
						else
						{
							mob.getNavigator().setBreakDoors(false);
							path = mob.getNavigator().getPathToXYZ(pos.x, pos.y, pos.z);
							mob.getNavigator().setBreakDoors(wasBreakingDoors);
							return path != null;
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean canContinue()
	{
		if (mob.getNavigator().isDone())
		{
			return false;
		}
		else
		{
			// The goal stops short of the door. With movement speed 0.5, the range is 4.5, so it
			// continues only while the squared distance exceeds 20.25.
			float range = mob.getNavigator().getMovementSpeed() + 4.0F;
			return mob.getDistanceSq(doorTarget.originX, doorTarget.originY, doorTarget.originZ) > (double) (range * range);
		}
	}
	
	@Override
	public void start()
	{
		mob.getNavigator().setPath(path, speed);
	}
	
	@Override
	public void stop()
	{
		if (mob.getNavigator().isDone() || mob.getDistanceSq((double) doorTarget.originX, (double) doorTarget.originY, (double) doorTarget.originZ) < 16.0D)
		{
			recentDoors.add(doorTarget);
		}
	}
	
	private Hitbox findDoor(Village village)
	{
		Hitbox best = null;
		int bestDist = Integer.MAX_VALUE;
		Iterator i = village.getDoorInfos().iterator();
		
		while (i.hasNext())
		{
			Hitbox door = (Hitbox) i.next();
			int dist = door.distanceSquaredToOrigin(MathHelper.floorDoubleInt(mob.posX), MathHelper.floorDoubleInt(mob.posY), MathHelper.floorDoubleInt(mob.posZ));
			
			// The strict < keeps the first of equally distant doors. The result is null if the
			// village has no doors or all of them are recent.
			if (dist < bestDist && !isRecentDoor(door))
			{
				best = door;
				bestDist = dist;
			}
		}
		
		return best;
	}
	
	private boolean isRecentDoor(Hitbox door)
	{
		Iterator i = recentDoors.iterator();
		
		while (i.hasNext())
		{
			Hitbox recent = (Hitbox) i.next();
			
			// Doors match by origin coordinates, so a different object for the same door still
			// counts as recent.
			if (door.originX == recent.originX && door.originY == recent.originY && door.originZ == recent.originZ)
			{
				return true;
			}
		}
		
		return false;
	}
	
	private void pruneRecentDoors()
	{
		if (recentDoors.size() > 15)
		{
			recentDoors.remove(0);
		}
	}
}
