/*
 * Lets a tamed animal attack whoever last attacked its owner. canUse reads the owner's last
 * attacker and attack time. It fires only when that time differs from the one stored at the
 * previous start, the attacker passes isSuitableTarget, and the animal's shouldAttack agrees.
 * start sets the target, stores the time and runs the parent start.
 */
package unnamed;

public class NearestTargetGoal extends AbstractTargetGoal {
    Animal mob;
    CreatureEntity target;
    /**
     * The owner's last-attacker time recorded at start; the same hit cannot trigger the goal
     * again.
     */
    private int lastTargetTime;
    private static final String label = xorDecode(5, toXorArray(""));

    static {
        String labelCopy = label;
    }

    public NearestTargetGoal(Animal owner) {
        super(owner, false);
        mob = owner;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!mob.isTamed()) return false;
        CreatureEntity targetSource = mob.getOwnerEntity();
        if (targetSource == null) return false;
        // target is overwritten even when canUse then returns false; start relies on the value
        // from the call that returned true.
        target = targetSource.getLastAttacker();
        if (targetSource.getLastAttackerTime() != lastTargetTime)
            if (isSuitableTarget(target, false))
                if (mob.shouldAttack(target, targetSource))
                    return true;
        return false;
    }

    @Override
    public void start() {
        owner.setAttackTarget(target);
        // The owner is fetched again; if it is null by now, the stored time keeps its previous
        // value.
        CreatureEntity targetSource = mob.getOwnerEntity();
        if (targetSource != null)
            lastTargetTime = targetSource.getLastAttackerTime();
        super.start();
    }

    // Literals shorter than two characters get an extra mask on their first character
    private static char[] toXorArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x57;
        }
        return chars;
    }

    // Decodes an XOR-masked literal using a seven-step key cycle
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 15;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 50;
                    break;
                case 4:
                    mask = 73;
                    break;
                case 5:
                    mask = 115;
                    break;
                default:
                    mask = 87;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
