/*
 * Picks the closest entity of a given class as the mob's attack target. canUse may first make a
 * random roll, then collects matching entities in a box around the mob, filtered through a
 * ChunkEntityFilter that wraps the caller's filter. It sorts them with a comparator built around
 * the mob and remembers the first. start hands that entity to the mob and then runs the parent
 * start.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class NearestAttackableTargetGoal extends AbstractTargetGoal {
    private final Class targetClass;
    /**
     * Holds the chance value: canUse passes the roll only when nextInt of it returns 0, so 10
     * means one check in ten, and 0 or less skips the roll.
     */
    private final int range;
    private final DistanceComparator2 distanceSorter;
    private final EntityFilter predicate;
    private CreatureEntity target;
    private static final String label = xorDecode(31, toXorArray(""));

    static {
        String labelCopy = label;
    }

    public NearestAttackableTargetGoal(PathfindingMob mob, Class targetType, int chance, boolean checkSight) {
        this(mob, targetType, chance, checkSight, ("".length() >= "  ".length()));
    }

    public NearestAttackableTargetGoal(PathfindingMob mob, Class targetType, int chance, boolean checkSight, boolean nearbyOnly) {
        // No extra filter is given, so the wrapped filter is null.
        this(mob, targetType, chance, checkSight, nearbyOnly, null);
    }

    public NearestAttackableTargetGoal(PathfindingMob mob, Class targetType, int chance, boolean checkSight, boolean nearbyOnly, EntityFilter filter) {
        super(mob, checkSight, nearbyOnly);
        targetClass = targetType;
        range = chance;
        distanceSorter = new DistanceComparator2(mob);
        setFlags(1);
        // The predicate is built from this goal and the caller's filter, which may be null.
        predicate = new ChunkEntityFilter(this, filter);
    }

    @Override
    public boolean canUse() {
        // The range > 0 guard keeps nextInt from getting 0 or a negative bound, which would throw
        // IllegalArgumentException.
        if (range > 0 && owner.getRNG().nextInt(range) != 0)
            return false;
        double d = getTargetRange();
        // The box is the mob's bounding box grown by the target range horizontally and by 4
        // vertically.
        List list = owner.world.getEntitiesInBoxMatching(targetClass, owner.boundingBox.grow(d, 4.0D, d), predicate);
        Collections.sort(list, distanceSorter);
        if (list.isEmpty())
            return false;
        // The first element after sorting is the candidate the comparator ranks first.
        target = (CreatureEntity) list.get(0);
        return true;
    }

    @Override
    public void start() {
        // Uses the entity stored by the last canUse that returned true.
        owner.setAttackTarget(target);
        super.start();
    }

    // Literals shorter than two characters get an extra mask on their first character
    private static char[] toXorArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x34;
        }
        return chars;
    }

    // Decodes an XOR-masked literal using a seven-step key cycle
    private static String xorDecode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 127;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 65;
                    break;
                case 4:
                    mask = 33;
                    break;
                case 5:
                    mask = 92;
                    break;
                default:
                    mask = 52;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
