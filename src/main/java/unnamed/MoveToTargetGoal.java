/*
 * Chases the mob's current attack target and hits it when it is close enough. canUse computes a
 * path and start hands it to the navigator, so start depends on canUse having run first. Each tick
 * the mob turns toward the target and throttles how often it asks for a new route. The throttle
 * uses pathDelay, which grows with distance and with failed routes. An attack fires whenever the
 * target is inside a reach based on the two entities' widths.
 */
package unnamed;

public class MoveToTargetGoal extends AiGoal {
    World2 world;
    PathfindingMob mob;
    int recalcCooldown;
    double speed;
    boolean ignoreSight;
    NodeCursor path;
    Class targetClass;
    private int pathDelay;
    private double lastTargetX;
    private double lastTargetY;
    private double lastTargetZ;
    private static final String TAG = decode(96, maskChars(""));

    public MoveToTargetGoal(PathfindingMob mob, Class targetClass, double speed, boolean ignoreSight) {
        this(mob, speed, ignoreSight);
        this.targetClass = targetClass;
    }

    /**
     * The flags value 3 is stored through the base class; the two-argument constructor leaves
     * targetClass null, which lets any target type pass canUse.
     */
    public MoveToTargetGoal(PathfindingMob mob, double speed, boolean ignoreSight) {
        this.mob = mob;
        this.world = mob.world;
        this.speed = speed;
        this.ignoreSight = ignoreSight;
        this.setFlags(3);
    }

    @Override
    public boolean canUse() {
        CreatureEntity target = mob.getAttackTarget();
        if (target == null) {
            return false;
        } else if (!target.isAlive()) {
            return false;
        } else if (targetClass != null && !targetClass.isAssignableFrom(target.getClass())) {
            return false;
        } else {
            // The path is kept in the field so that start can hand the same route to the navigator
            // without computing it again.
            path = mob.getNavigator().getPathToEntity(target);
            if (path != null) {
                return true;
            } else {
                return false;
            }

        }
    }

    @Override
    public boolean canContinue() {
        CreatureEntity target = mob.getAttackTarget();
        if (target == null) {
            return false;
        } else if (!target.isAlive()) {
            return false;
        } else if (ignoreSight) {
            return mob.isWithinHome(MathUtil.floor(target.posX), MathUtil.floor(target.posY), MathUtil.floor(target.posZ));
        } else {
            return !mob.getNavigator().noPath();
        }
    }

    @Override
    public void start() {
        mob.getNavigator().setPath(path, speed);
        // Resetting to zero lets the first tick request a fresh route at once, because the check
        // passes when pathDelay is 0 or below.
        pathDelay = 0;
    }

    @Override
    public void stop() {
        mob.getNavigator().clearPath();
    }

    @Override
    public void tick() {
        CreatureEntity target = mob.getAttackTarget();
        Entity[] entities = getEntities();
        mob.getLookController().setLookAt(target, 30.0F, 30.0F);
        double distanceSq = mob.getDistanceSq(target.posX, target.boundingBox.minY, target.posZ);
        // Example: mob width 0.6 and target width 0.6 give 1.2 * 1.2 + 0.6 = 2.04, compared
        // against the squared distance to the target's feet.
        double reachSq = mob.width * 2.0F * mob.width * 2.0F + target.width;
        --pathDelay;
        // A new route is requested only when the target is visible or sight is ignored, and the
        // delay has run out. One more of three things must also hold: no earlier position was
        // recorded, the target moved at least 1 block from it, or a 5% random roll succeeds.
        if ((ignoreSight || mob.getSensing().canSee(target))
                && pathDelay <= 0
                && (lastTargetX == 0.0D && lastTargetY == 0.0D && lastTargetZ == 0.0D
                || target.getDistanceSq(lastTargetX, lastTargetY, lastTargetZ) >= 1.0D
                || mob.getRNG().nextFloat() < 0.05F)) {
            lastTargetX = target.posX;
            lastTargetY = target.boundingBox.minY;
            lastTargetZ = target.posZ;
            // The base delay is 4 to 10 ticks, since nextInt(7) yields 0..6.
            pathDelay = 4 + mob.getRNG().nextInt(7);
            farPenalty:
            {
                // Beyond 32 blocks (1024 squared) 10 ticks are added. While the shared entity
                // array is non-null, as it is after AiGoal loads, the block exits early and skips
                // the extra 5. Example: 40 blocks away gives 1600, so the delay becomes 14..20
                // instead of 19..25.
                if (distanceSq > 1024.0D) {
                    pathDelay += 10;
                    if (entities != null) {
                        break farPenalty;
                    }
                }

                if (distanceSq > 256.0D) {
                    pathDelay += 5;
                }
            }

            // When the navigator cannot route to the target, 15 more ticks are added so the mob
            // does not retry on every tick.
            if (!mob.getNavigator().moveToEntity(target, speed)) {
                pathDelay += 15;
            }
        }

        // The cooldown counts down to zero and is never negative; each attack resets it to 20.
        recalcCooldown = Math.max(recalcCooldown - 1, 0);
        if (distanceSq <= reachSq && recalcCooldown <= 20) {
            recalcCooldown = 20;
            if (mob.getHeldItemMainhand() != null) {
                mob.swingItem();
            }

            mob.attackEntity(target);
        }

    }

    private static char[] maskChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x23;
        }
        return chars;
    }

    // Reverses the XOR mask applied to an obfuscated string constant
    private static String decode(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 22;
                    break;
                case 3:
                    key = 85;
                    break;
                case 4:
                    key = 27;
                    break;
                case 5:
                    key = 100;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
