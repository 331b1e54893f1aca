/*
 * An AI goal that walks a pathfinding mob to a random reachable spot chosen with its target's
 * position in mind. canUse picks the target, either the closest player or the first entity of
 * targetClass that passes the filter inside an expanded box. It then asks RandomPosFinder for a
 * spot, keeps it only if it is no nearer the target than the mob already is, and builds a path
 * that must end exactly there. start hands that path to the navigator at farSpeed, and tick
 * adjusts the speed by distance until the path is finished.
 */
package unnamed;

import java.util.List;

public class FollowTargetGoal extends AiGoal {

    /**
     * Filter passed to getEntitiesOfClass when the target class is not the player class.
     */
    public final EntityFilter navigator = new OwnerFilter(this);

    private PathfindingMob mob;

    private double farSpeed;

    private double nearSpeed;

    private Entity target;

    /**
     * Horizontal search radius; the entity-class search box is also expanded by 3 vertically.
     */
    private float range;

    private NodeCursor path;

    private PathNavigator controller;

    private Class targetClass;

    private static final String scrambledText = (
        xorDecode(96, toXorChars7(""))
    );

	private static String xorDecode(int seed, char[] encoded) {
		char[] a = encoded;
		for (int d = 0; d < a.length; ++d) {
			int key;
			switch (d % 7) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 20;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 120;
					break;
				case 4:
					key = 60;
					break;
				case 5:
					key = 102;
					break;
				default:
					key = 40;
					break;
			}
			a[d] = ((char) (a[d] ^ (seed ^ key)));
		}
		return new String(a).intern();
	}

	private static char[] toXorChars7(String text) {
		char[] result = text.toCharArray();
		if (result.length < 2) {
			result[0] = ((char) (result[0] ^ 40));
		}
		return result;
	}

    static {
        String scrambledString = scrambledText;
    }

    public FollowTargetGoal(PathfindingMob mob, Class targetClass, float range, double farSpeed, double nearSpeed) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.range = range;
        this.farSpeed = farSpeed;
        this.nearSpeed = nearSpeed;
        controller = mob.getNavigator();
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        if(targetClass == AbstractPlayer.class) {
            // For player targets, an Animal whose canTameTarget is true never starts this goal.
            if(mob instanceof Animal && ((Animal)mob).canTameTarget()) {
                return false;
            }

            target = mob.world.getClosestPlayer(mob, range);
            if(target == null) {
                return false;
            }
        } else {
            List list = mob.world.getEntitiesOfClass(targetClass, mob.boundingBox.expand(range, 3.0D, range), navigator);
            if(list.isEmpty()) {
                return false;
            }

            target = (Entity)list.get(0);
        }

        Vec3 pos3 = RandomPosFinder.findRandomPosTowards(mob, 16, 7, Vec3.create(target.posX, target.posY, target.posZ));
        if(pos3 == null) {
            return false;
        } else if(target.getDistanceSq(pos3.x, pos3.y, pos3.z) < target.getDistanceSqToEntity(mob)) {
            return false;
        } else {
            path = controller.createPath(pos3.x, pos3.y, pos3.z);
            // A null path or one that does not end at the chosen spot means the goal does not
            // start.
            return path == null ? false : path.endsAt(pos3);
        }
    }

    @Override
    public boolean canContinue() {
        // Runs until the navigator finishes the path; the target's distance is not checked again.
        return !controller.isPathFinished();
    }

    @Override
    public void start() {
        controller.setPath(path, farSpeed);
    }

    @Override
    public void stop() {
        // Drops the target so the next canUse picks a fresh one.
        target = null;
    }

    @Override
    public void tick() {
        Entity[] entities = getEntities();
        // 49 is 7 blocks squared; within that range the speed is set to nearSpeed and, when the
        // entities array is set, kept. Otherwise execution falls through to farSpeed.
        if(mob.getDistanceSqToEntity(target) < 49.0D) {
            mob.getNavigator().setSpeed(nearSpeed);
            if(entities != null) {
                return;
            }
        }

        mob.getNavigator().setSpeed(farSpeed);
    }

    /**
     * Package-level accessor for a goal's mob.
     */
    static PathfindingMob getMob(FollowTargetGoal goal) {
        return goal.mob;
    }
}
