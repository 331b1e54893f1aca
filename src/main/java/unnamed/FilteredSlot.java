package unnamed;

class FilteredSlot extends Slot2
{
    final OwnerEntity2 owner;
    /** The animal this slot belongs to */
    private final TamableAnimal creature;
    private static final String decodedValue = decodeString(94, toXorChars(""));

    FilteredSlot(OwnerEntity2 owner, Inventory2 inventory, int slotIndex, int xPosition, int yPosition, final TamableAnimal creature)
    {
        super(inventory, slotIndex, xPosition, yPosition);
        this.owner = owner;
        this.creature = creature;
    }

    /**
     * Only horse armor items fit, and only while the animal is a horse.
     */
    @Override
    public boolean canPlace(ItemStack stack)
    {
        return super.canPlace(stack) && this.creature.isHorse() && TamableAnimal.isHorseArmorItem(stack.getItem());
    }

    /**
     * The slot is enabled only while the animal is a horse.
     */
    @Override
    public boolean isEnabled()
    {
        return this.creature.isHorse();
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x11;
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int length = chars.length, index = 0; length > index; ++index) {
            chars[index] ^= seed ^ "V].\u0010\u001dR\u0011".charAt(index % 7);
        }
        return new String(chars).intern();
    }
}
