/*
 * Sends a mob to a random nearby spot while it has a revenge target or is burning. canUse asks
 * RandomPosFinder for a position, using the arguments 5 and 4, and stores it. start passes that
 * position to the navigator, and the goal continues while the navigator still has a path.
 */
package unnamed;

public class MoveToPositionTask extends AiGoal {
    private PathfindingMob mob;
    private double speed, targetX, targetZ, targetY;

    @Override
    public boolean canUse() {
        if (mob.getRevengeTarget() != null || mob.isBurning()) {
            Vec3 pos = RandomPosFinder.findRandomPos(mob, 5, 4);
            // If no position is found, the goal does not start this time.
            if (pos == null) return false;
            // The field names are crossed with the vector components, but start passes targetX,
            // targetZ, targetY in that order, so moveTo receives pos.x, pos.y, pos.z.
            targetX = pos.x;
            targetZ = pos.y;
            targetY = pos.z;
            return true;
        }
        return false;
    }

    public MoveToPositionTask(PathfindingMob entity, double speed) {
        this.mob = entity;
        this.speed = speed;
        setFlags(1);
    }

    @Override
    public void start() {
        mob.getNavigator().moveTo(targetX, targetZ, targetY, speed);
    }

    @Override
    public boolean canContinue() {
        return !mob.getNavigator().noPath();
    }

    private static final String CLASS_TAG = decrypt(102, prepare(""));

    static {
        String tag = CLASS_TAG;
    }

    private static char[] prepare(String str) {
        // A one-character array gets its character XORed with 0x5f before decrypt; longer arrays
        // pass through unchanged.
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    // XOR decoding with the key and a repeating seven-value mask
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 68;
                    break;
                case 1:
                    mask = 94;
                    break;
                case 2:
                    mask = 127;
                    break;
                case 3:
                    mask = 49;
                    break;
                case 4:
                    mask = 99;
                    break;
                case 5:
                    mask = 114;
                    break;
                default:
                    mask = 95;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
