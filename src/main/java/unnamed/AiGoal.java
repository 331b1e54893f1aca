/*
 * Defines the shared lifecycle for a mob behaviour. A subclass answers canUse to say whether it
 * may begin, and can override the hooks start, tick and stop, which do nothing by default.
 * canContinue defaults to re-checking canUse. Each instance stores one int flags value that its
 * subclass sets. A static Entity array, created with four empty slots when the class loads, is
 * shared by every goal.
 */
package unnamed;

public abstract class AiGoal {
    private int flags;
    private static final String label;
    /**
     * Static, so every goal instance sees the same array; MoveToTargetGoal reads it on each tick
     * when it works out its path delay.
     */
    private static Entity[] entities;

    static {
        setEntities(new Entity[4]);
        label = decode(25, maskChars(""));
    }

    public abstract boolean canUse();

    /**
     * By default a running goal lasts only while its start condition still holds; subclasses
     * override this when continuing follows a different rule.
     */
    public boolean canContinue() {
        return canUse();
    }

    public boolean isInterruptible() {
        return true;
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    /**
     * Replaces any earlier value rather than combining bits with it.
     */
    public void setFlags(int flag) {
        flags = flag;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Replacing the array here changes what every goal reads through getEntities, including goals
     * already running.
     */
    public static void setEntities(Entity[] entities) {
        AiGoal.entities = entities;
    }

    public static Entity[] getEntities() {
        return entities;
    }

    private static char[] maskChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3f;
        }
        return chars;
    }

    // Reverses the XOR mask applied to an obfuscated string constant
    private static String decode(int seed, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 34;
                    break;
                case 1:
                    key = 70;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 25;
                    break;
                case 4:
                    key = 49;
                    break;
                case 5:
                    key = 66;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }

}
