/*
 * Makes a mob stare at a nearby villager for 400 ticks during the day. canUse needs daytime,
 * passes on a 1 in 8000 roll, and searches a box 6 wide, 2 tall and 6 deep. start sets the counter
 * and turns the enraged state on; stop turns it off and forgets the villager. tick keeps the head
 * on the villager while counting down.
 */
package unnamed;

public class WatchEntityGoal extends AiGoal {
    private ClimbingMob mob;
    private Villager watched;
    private int watchTicks;
    private static final String TAG = decode(26, maskChars(""));

    public WatchEntityGoal(ClimbingMob mob) {
        this.mob = mob;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        if (!mob.world.isDaytime()) {
            return false;
        } else if (mob.getRNG().nextInt(8000) != 0) {
            return false;
        } else {
            // The result is cast to Villager and kept so that tick has a target to look at.
            watched = (Villager) mob.world.findClosestEntity(Villager.class,
                    mob.boundingBox.expand(6.0D, 2.0D, 6.0D), mob);
            if (watched != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean canContinue() {
        // Stops once tick has counted the 400 ticks set in start down to zero.
        if (watchTicks > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void start() {
        watchTicks = 400;
        // start and stop must stay paired, or the mob remains enraged after the goal ends.
        mob.setEnraged(true);
    }

    @Override
    public void stop() {
        mob.setEnraged(false);
        watched = null;
    }

    @Override
    public void tick() {
        mob.getLookController().setLookAt(watched, 30.0F, 30.0F);
        --watchTicks;
    }

    private static char[] maskChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5b;
        }
        return chars;
    }

    // Reverses the XOR mask applied to an obfuscated string constant
    private static String decode(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 41;
                    break;
                case 4:
                    key = 107;
                    break;
                case 5:
                    key = 67;
                    break;
                default:
                    key = 91;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
