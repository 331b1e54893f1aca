/*
 * A slot tied to an enchanting container that takes any stack except one item type, replacing the
 * base placement check instead of adding to it.
 */
package unnamed;

class RestrictedSlot extends Slot2
{
    final EnchantingContainer owner;

    private static final String decodedValue = decodeString(28, toXorChars(""));

    RestrictedSlot(EnchantingContainer owner, Inventory2 inventory, int slotIndex, int xPosition, int yPosition)
    {
        super(inventory, slotIndex, xPosition, yPosition);
        this.owner = owner;
    }

    /**
     * Accepts every stack except the excluded item.
     */
    @Override
    public boolean canPlace(ItemStack stack)
    {
        // Matching is by item identity alone, so stack size and damage never matter, and the base
        // class check is not consulted.
        if(stack.getItem() == Items.excludedItem)
            return false;
        return true;
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1f;
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int length = chars.length, index = 0; length > index; ++index) {
            chars[index] ^= seed ^ "*\u0014V\nAW\u001f".charAt(index % 7);
        }
        return new String(chars).intern();
    }
}
