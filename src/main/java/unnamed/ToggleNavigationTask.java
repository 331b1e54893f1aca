/*
 * Makes a pathfinding mob's navigator avoid sunlight while the world reports daytime. canUse
 * checks for daytime, start turns sun avoidance on and stop turns it off. After the goal ends, the
 * navigator does not avoid sun, whatever its setting was before start.
 */
package unnamed;

public class ToggleNavigationTask extends AiGoal {
    private PathfindingMob mob;

    public ToggleNavigationTask(PathfindingMob mobIn) {
        mob = mobIn;
    }

    @Override
    public boolean canUse(){
        return mob.world.isDaytime();
    }
    
    @Override
    public void start(){
        mob.getNavigator().setAvoidSun(true);
    }

    @Override
    public void stop(){
        // Sets false rather than restoring a saved value, unlike the water setting in
        // ChaseEntityTask.
        mob.getNavigator().setAvoidSun(false);
    }
    private static final String CLASS_TAG = decrypt(95, prepare(""));
    static {
        
        String tag = CLASS_TAG;
    }

    private static char[] prepare(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7d;
        }
        return chars;
    }

    // XOR decoding with the key and a repeating seven-value mask
    private static String decrypt(int key, char[] chars) {
        // Each character is XORed with key ^ mask for its position, so running decrypt again with
        // the same key restores the input.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 64;
                    break;
                case 1:
                    mask = 41;
                    break;
                case 2:
                    mask = 16;
                    break;
                case 3:
                    mask = 86;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 28;
                    break;
                default:
                    mask = 125;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
