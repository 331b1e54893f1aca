/*
 * Makes a tamed animal sit down and stay put. canUse requires it to be tamed, out of water and on
 * the ground. With no owner entity the goal can always run; otherwise it runs only when enabled
 * and when a nearby owner is not being attacked. start clears the navigator's path before sitting,
 * so the animal does not keep walking, and stop stands it up again.
 */
package unnamed;

public class IdleGoal extends AiGoal {
    private Animal owner;
    private boolean enabled;
    private static final String label = xorDecode(18, toXorArray(""));

    static {
        String labelCopy = label;
    }

    public IdleGoal(Animal owner) {
        this.owner = owner;
        setFlags(5);
    }

    @Override
    public boolean canUse() {
        if (!owner.isTamed())
            return false;
        if (owner.isInWater())
            return false;
        if (!owner.onGround)
            return false;
        CreatureEntity entity = owner.getOwnerEntity();
        // With no owner entity the goal runs regardless of the enabled flag.
        if (entity == null)
            return true;
        // 144 is 12 squared: if the owner is within 12 blocks and has a revenge target, the animal
        // stays standing.
        if (owner.getDistanceSqToEntity(entity) < 144.0D)
            if (entity.getRevengeTarget() != null)
                return false;
        return enabled;
    }

    @Override
    public void start() {
        owner.getNavigator().clearPath();
        owner.setSitting(true);
    }

    @Override
    public void stop() {
        owner.setSitting(false);
    }

    /**
     * Read only by canUse, so a change takes effect at the next check of that method.
     */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    // Literals shorter than two characters get an extra mask on their first character
    private static char[] toXorArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x22;
        }
        return chars;
    }

    // Decodes an XOR-masked literal using a seven-step key cycle
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 18;
                    break;
                case 4:
                    mask = 34;
                    break;
                case 5:
                    mask = 60;
                    break;
                default:
                    mask = 34;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
