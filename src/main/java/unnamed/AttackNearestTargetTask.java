/*
 * Makes an owned animal attack whoever last hurt its owner. canUse reads the owner's revenge
 * target into candidate, and start hands that same candidate to setAttackTarget, so start relies
 * on a successful canUse just before it. A stored revenge-timer value keeps the goal from firing
 * again for an attack it has already answered.
 */
package unnamed;

public class AttackNearestTargetTask extends AbstractTargetGoal {

	Animal owner2;
    CreatureEntity candidate;
    
    /**
     * The owner's revenge timer as seen when start last ran; canUse rejects the candidate while
     * the owner's timer still equals it.
     */
    private int lastTargetId;

    public AttackNearestTargetTask(Animal owner2) {
        super(owner2, false);
        this.owner2 = owner2;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!owner2.canTameTarget()) return false;
        CreatureEntity ownerTarget = owner2.getOwnerEntity();
        if (ownerTarget == null) return false;
        candidate = ownerTarget.getRevengeTarget();

        // All three checks must pass: the timer has changed since the last start, isSuitableTarget
        // accepts the candidate, and the animal's own shouldAttack agrees.
        if (ownerTarget.getRevengeTimer() != lastTargetId && isSuitableTarget(candidate, false) && owner2.shouldAttack(candidate, ownerTarget)) {
            return true;
        }

        return false;
    }

    @Override
    public void start()
    {
        owner.setAttackTarget(candidate);
        CreatureEntity ownerTarget = owner2.getOwnerEntity();
        // The timer is recorded here and not in canUse, so a candidate that fails a check is tried
        // again on the next canUse.
        if (ownerTarget != null) lastTargetId = ownerTarget.getRevengeTimer();
        super.start();
    }
    private static final String CLASS_TAG = decrypt(78, prepare(""));

    static {
        String tag = CLASS_TAG;
    }

    private static char[] prepare(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            // A one-character array gets its character XORed with 0x26 before decrypt; arrays of
            // two or more characters pass through unchanged.
            chars[0] ^= 0x26;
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
                    mask = 102;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 14;
                    break;
                case 5:
                    mask = 82;
                    break;
                default:
                    mask = 38;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
