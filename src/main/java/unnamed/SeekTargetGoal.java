/*
 * Makes a young animal walk toward the nearest grown animal of its own class. canUse runs only for
 * an owner whose growing age is negative. It searches a box 8 wide, 4 tall and 8 deep and records
 * the closest candidate whose age is zero or more. canContinue keeps following while that target
 * is alive and between 9 and 256 distance units away. tick asks the navigator for a new route
 * every 10 ticks. No flags are set, so this goal keeps the default value 0.
 */
package unnamed;

import java.util.List;

public class SeekTargetGoal extends AiGoal {
    AnimalEntity owner;
    AnimalEntity target;
    double speed;
    private int timer;
    private static final String TAG = decode(1, maskChars(""));

    public SeekTargetGoal(AnimalEntity owner, double speed) {
        this.owner = owner;
        this.speed = speed;
    }

    @Override
    public boolean canUse() {
        if (owner.getGrowingAge() >= 0) {
            return false;
        } else {
            List nearby = owner.world.getEntitiesOfClass(owner.getClass(),
                    owner.boundingBox.expand(8.0D, 4.0D, 8.0D));
            AnimalEntity closest = null;
            double closestDistance = Double.MAX_VALUE;

            // The check uses <=, so when two candidates are equally close the later one in the
            // list wins.
            for (AnimalEntity candidate : (List<AnimalEntity>) nearby) {
                if (candidate.getGrowingAge() >= 0) {
                    double distance = owner.getDistanceToEntity((Entity) candidate);
                    if (distance <= closestDistance) {
                        closestDistance = distance;
                        closest = candidate;
                    }
                }
            }

            if (closest == null) {
                return false;
            } else if (closestDistance < 9.0D) {
                return false;
            } else {
                target = closest;
                return true;
            }
        }
    }

    @Override
    public boolean canContinue() {
        // target is set only by canUse, so this relies on canUse having succeeded before.
        if (!target.isAlive()) {
            return false;
        } else {
            double distance = owner.getDistanceToEntity((Entity) target);
            return distance >= 9.0D && distance <= 256.0D;
        }
    }

    @Override
    public void start() {
        // With the timer at 0, the first tick drops it below 1 and issues a move order at once,
        // then every 10 ticks after that.
        timer = 0;
    }

    @Override
    public void stop() {
        target = null;
    }

    @Override
    public void tick() {
        --timer;
        if (timer <= 0) {
            timer = 10;
            owner.getNavigator().moveToEntity(target, speed);
        }
    }

    private static char[] maskChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x35;
        }
        return chars;
    }

    // Reverses the XOR mask applied to an obfuscated string constant
    private static String decode(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 78;
                    break;
                case 4:
                    key = 90;
                    break;
                case 5:
                    key = 41;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
