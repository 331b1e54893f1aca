/*
 * Makes a pathfinding mob walk after the closest player within 10 who holds the item given as
 * targetFilter. With trackMovement on, the chase ends once that player moves or turns while within
 * 6 of the mob. start saves and clears the navigator's avoid-water setting and stop restores it.
 * stop also sets a 100-call cooldown that canUse counts down before it looks for players again.
 */
package unnamed;

public class ChaseEntityTask extends AiGoal {
    private PathfindingMob mob;
    private double speed;
    private double lastX, lastY, lastZ, lastYaw, lastPitch;
    private AbstractPlayer target;
    /**
     * canUse lowers this by one on each call while it is positive and returns false until it
     * reaches 0.
     */
    private int cooldown;
    private boolean active;
    private Item2 targetFilter;
    private boolean trackMovement, wasNavigating;
    public ChaseEntityTask(PathfindingMob mobIn, double speedIn, Item2 targetFilter, boolean trackMovement) {
        mob = mobIn;
        speed = speedIn;
        this.targetFilter = targetFilter;
        this.trackMovement = trackMovement;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        target = mob.world.getClosestPlayer(mob, 10);
        if (target == null) return false;
        ItemStack held = target.getHeldItem();
        if (held == null) return false;
        // Identity comparison: the held stack's item must be the same object as targetFilter.
        return held.getItem() == targetFilter;
    }

    @Override
    public boolean canContinue() {
        if (trackMovement) {
            // The movement and turn tests apply only within distance 6, compared as 36 against the
            // squared distance.
            if (mob.getDistanceSqToEntity(target) < (6 * 6)) {
                double entityMovement = target.getDistanceSq(lastX, lastY, lastZ);
                // The squared threshold 0.01 means moving more than 0.1 from the saved position
                // ends the chase.
                if (entityMovement > 0.1 * 0.1) return false;
                if (Math.abs(target.rotationYaw - lastYaw) > 5 || Math.abs(target.rotationPitch - lastPitch) > 5)
                    return false;
            } else {
                // While the player is farther than 6, the reference point follows them, so only
                // movement made while close counts.
                lastX = target.posX;
                lastY = target.posY;
                lastZ = target.posZ;
            }
            // Saved on every call, so a turn is measured against the previous call, not against
            // start: two 4-degree turns on successive calls both pass.
            lastYaw = target.rotationYaw;
            lastPitch = target.rotationPitch;
        }
        // Running canUse again also picks the closest player again, so the chase can switch to
        // another nearby player holding the item.
        return canUse();
    }

    @Override
    public void start() {
        lastX = target.posX;
        lastY = target.posY;
        lastZ = target.posZ;
        active = true;
        // The previous setting is kept in wasNavigating so that stop can put it back after the
        // chase has let the mob path through water.
        wasNavigating = mob.getNavigator().getAvoidsWater();
        mob.getNavigator().setAvoidsWater(false);
    }

    @Override
    public void stop() {
        target = null;
        mob.getNavigator().clearPath();
        cooldown = 100;
        active = false;
        mob.getNavigator().setAvoidsWater(wasNavigating);
    }

    @Override
    public void tick() {
        mob.getLookController().lookAt(target, 30, mob.getLookPitchSpeed());
        Entity[] entities = getEntities();
        // Within 2.5 (6.25 squared) the path is cleared; the early return happens only when
        // getEntities is non-null, otherwise moveToEntity below still runs.
        if (mob.getDistanceSqToEntity(target) < 2.5 * 2.5) {
            mob.getNavigator().clearPath();
            if (entities != null) {
                return;
            }
        }
        mob.getNavigator().moveToEntity(target, speed);
    }
    public boolean isActive() {
        return active;
    }

    private static final String CLASS_TAG = decrypt(72, prepare(""));

    static {
        String tag = CLASS_TAG;
    }

    private static char[] prepare(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x6c;
        }
        return chars;
    }

    // XOR decoding with the key and a repeating seven-value mask
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 80;
                    break;
                case 1:
                    mask = 32;
                    break;
                case 2:
                    mask = 46;
                    break;
                case 3:
                    mask = 47;
                    break;
                case 4:
                    mask = 57;
                    break;
                case 5:
                    mask = 73;
                    break;
                default:
                    mask = 108;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
