/*
 * An AI goal that moves an Animal toward its attack target and, when no path can be made, may
 * place it beside the target. canUse needs a target, an owner that is not sitting and a gap of at
 * least minDistance. The goal runs while the path is unfinished, the target is still beyond
 * maxDistance and the owner is not sitting. start turns off swimming for the navigator and saves
 * the old setting, which stop restores. tick retries pathing every 10 ticks, and an untamed owner
 * that fails and is at least 12 blocks away is moved onto a free edge cell around the target.
 */
package unnamed;

public class TeleportNearTargetGoal extends AiGoal {

    private Animal owner;

    private CreatureEntity target;

    World2 world;

    private double speed;

    private PathNavigator navigator;

    /**
     * Countdown between path attempts in tick.
     */
    private int timer;

    /**
     * Both distances are compared squared against the owner-to-target distance.
     */
    float maxDistance;

    float minDistance;

    /**
     * Swim setting from before start, restored by stop.
     */
    private boolean previousState;

    private static final String scrambledText = (
        xorDecode(122, toXorChars10(""))
    );

	private static String xorDecode(int seed, char[] encoded) {
		char[] a = encoded;
		for (int d = 0; d < a.length; ++d) {
			int key;
			switch (d % 7) {
				case 0:
					key = 52;
					break;
				case 1:
					key = 6;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 103;
					break;
				case 4:
					key = 75;
					break;
				case 5:
					key = 14;
					break;
				default:
					key = 68;
					break;
			}
			a[d] = ((char) (a[d] ^ (seed ^ key)));
		}
		return new String(a).intern();
	}

	private static char[] toXorChars10(String text) {
		char[] result = text.toCharArray();
		if (result.length < 2) {
			result[0] = ((char) (result[0] ^ 68));
		}
		return result;
	}

    static {
        String scrambledString = scrambledText;
    }

    public TeleportNearTargetGoal(Animal owner, double speed, float minDistance, float maxDistance) {
        this.owner = owner;
        this.world = owner.world;
        this.speed = speed;
        this.navigator = owner.getNavigator();
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        CreatureEntity target = owner.getAttackTarget();
        if(target == null) {
            return false;
        } else if(owner.isSitting()) {
            return false;
        } else if(owner.getDistanceSqToEntity((Entity)target) < minDistance * minDistance) {
            return false;
        } else {
            this.target = target;
            return true;
        }
    }

    @Override
    public boolean canContinue() {
        return !navigator.isPathFinished() && owner.getDistanceSqToEntity((Entity)target) > maxDistance * maxDistance && !owner.isSitting();
    }

    @Override
    public void start() {
        // Starting at 0 makes the first tick drop to -1 and try pathing at once.
        timer = 0;
        previousState = owner.getNavigator().getCanSwim();
        owner.getNavigator().setCanSwim(false);
    }

    @Override
    public void stop() {
        target = null;
        navigator.clearPath();
        owner.getNavigator().setCanSwim(previousState);
    }

    @Override
    public void tick() {
        getEntities();
        // The owner turns to face the target on every tick, even while sitting.
        owner.getLookController().lookAt(target, 10.0F, owner.getLookPitchSpeed());
        if(!owner.isSitting()) {
            --timer;
            if(timer <= 0) {
                // Path attempts repeat at most once every 10 ticks.
                timer = 10;
                if(!navigator.tryMoveToEntity(target, speed)) {
                    if(!owner.isTamed()) {
                        // 144 is 12 blocks squared; nearer than that, a failed path just waits for
                        // the next attempt.
                        if(owner.getDistanceSqToEntity((Entity)target) >= 144.0D) {
                            // Corner of a 5x5 square centred on the target's block: a target at x
                            // 10.7 gives minX 8, so cells 8 to 12 are scanned.
                            int minX = MathHelper.floorDoubleInt(target.posX) - 2;
                            // Despite its name, this holds the square's Z origin, taken from the
                            // target's Z.
                            int yPos = MathHelper.floorDoubleInt(target.posZ) - 2;
                            int yPos2 = MathHelper.floorDoubleInt(target.boundingBox.minY);

                            // look for a free spot on the edge of a 5x5 square around the target
                            for(int x = 0; x <= 4; ++x) {
                                for(int z = 0; z <= 4; ++z) {
                                    // Only edge cells pass, where x or z is 0 or 4: (0, 2) can be
                                    // used but (2, 2) is skipped. The cell also needs the
                                    // World2.isBlockLoaded check on the block below to pass and
                                    // non-solid blocks at foot and head height.
                                    if((x < 1 || z < 1 || x > 3 || z > 3) && World2.isBlockLoaded(world, minX + x, yPos2 - 1, yPos + z) && !world.getBlock(minX + x, yPos2, yPos + z).isSolid() && !world.getBlock(minX + x, yPos2 + 1, yPos + z).isSolid()) {
                                        // Centres the owner in the cell and keeps its current
                                        // rotation.
                                        owner.setPositionAndRotation(minX + x + 0.5F, yPos2, yPos + z + 0.5F, owner.rotationYaw, owner.rotationPitch);
                                        // The old path is cleared so the navigator does not go on
                                        // walking it from the new spot.
                                        navigator.clearPath();
                                        return;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
