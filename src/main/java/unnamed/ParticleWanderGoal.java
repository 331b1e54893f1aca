/*
 * Makes a mob gaze in one random horizontal direction for a short spell. canUse fires on a 2%
 * roll. start picks a unit direction from a random angle and sets a tick budget of 20 to 39. tick
 * counts that budget down while pointing the head at a spot one block away in that direction at
 * eye height.
 */
package unnamed;

public class ParticleWanderGoal extends AiGoal {
    private Monster mob;
    private double dirX;
    private double dirZ;
    private int ticks;
    private static final String TAG = decode(68, maskChars(""));

    public ParticleWanderGoal(Monster mob) {
        this.mob = mob;
        setFlags(3);
    }

    @Override
    public boolean canUse() {
        // The roll is 2% each time canUse is asked, so how often the goal starts depends on how
        // often it is polled.
        if (mob.getRNG().nextFloat() < 0.02F) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canContinue() {
        // The goal keeps running until tick has pushed the counter below zero, which gives one
        // more tick than the starting budget.
        if (ticks >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void start() {
        // The angle is uniform in [0, 2π); its cosine and sine give a unit vector, so the look
        // target always sits one block away on the horizontal plane.
        double angle = 6.283185307179586D * mob.getRNG().nextDouble();
        dirX = Math.cos(angle);
        dirZ = Math.sin(angle);
        ticks = 20 + mob.getRNG().nextInt(20);
    }

    @Override
    public void tick() {
        --ticks;
        mob.getLookController().setLookPosition(
                mob.posX + dirX, mob.posY + mob.getEyeHeight(), mob.posZ + dirZ,
                10.0F, mob.getLookPitchSpeed());
    }

    private static char[] maskChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    // Reverses the XOR mask applied to an obfuscated string constant
    private static String decode(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 49;
                    break;
                case 4:
                    key = 63;
                    break;
                case 5:
                    key = 120;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
