/*
 * Supplies entity predicates: each implementation answers isEligible, and test forwards to it, so
 * a filter can be passed wherever a Predicate<Entity> is taken. The nested armored-mob filter
 * rejects dead entities, non-creatures and creatures whose matching slot is already filled. It
 * then accepts monsters by their target flag and otherwise only AbstractPlayer instances.
 */
package unnamed;

/** Chooses entities, as when the world lists the entities in a box. */
public interface EntityFilter extends java.util.function.Predicate<Entity>
{
    EntityFilter ALL = new AnyEntityFilter();
    EntityFilter IDLE = new IdlePredicate();
    EntityFilter ELIGIBLE = new LabelledEligibilityRule();

    boolean isEligible(Entity entity);

    @Override
    default boolean test(Entity entity) {
        return this.isEligible(entity);
    }

/** Chooses the living entities that could wear the given armor stack. */
public static class ArmoredMob implements EntityFilter
{
	private final ItemStack owner;
	private static final String NAME = decodeString(71, decodeChars(""));

	public ArmoredMob(ItemStack useableStack_Tag)
	{
		this.owner = useableStack_Tag; }

	@Override
	public boolean isEligible(Entity entity) {
		if (!entity.isAlive()) {
			return false;
		}
		if (!(entity instanceof CreatureEntity)) {
			return false;
		}
		CreatureEntity entityAgeable = (CreatureEntity)entity;
		// The slot comes from Monster.getArmorSlotIndex on the stack given at construction, so one
		// filter instance answers for one stack only.
		if (entityAgeable.getEquipmentInSlot(Monster.getArmorSlotIndex(this.owner)) != null)
		{
			return false;
		}
		// A creature that is neither a Monster nor an AbstractPlayer is rejected here even with
		// its slot empty.
		return (entityAgeable instanceof Monster) ? ((Monster)entityAgeable).hasTargetFlag() : (entityAgeable instanceof AbstractPlayer); } private static char[] decodeChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] = ((char)(chars[0] ^ '_'));
		return chars;
	}

	private static String decodeString(int key, char[] chars) { char[] work = chars;
		int length = chars.length;

		int state = key;
		int index = 0;
		while (index < length)
		{
			int mask;
			switch (index % 7)
			{
			case 0:
				mask = 57; break;
			case 1:
				mask = 13; break;
			case 2:
				mask = 85; break;
			case 3:
				mask = 57; break;
			case 4:
				mask = 20; break;
			case 5:
				mask = 76; break;
			default:
				mask = 95;
			}

			work[index] = ((char)(work[index] ^ state ^ mask));
			index++;
		}

		return new String(work).intern();
	}
}
}
