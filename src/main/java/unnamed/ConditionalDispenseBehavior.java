/*
 * Dispenser behaviour that tries to ignite the block in front of the dispenser with the stack's
 * FlintAndSteelItem. On success, the stack becomes a single Items.emptyContainer. On failure, the
 * work passes to a plain DispenseBehavior, which launches one item as a drop.
 */
package unnamed;

class ConditionalDispenseBehavior extends DispenseBehavior
{
    /**
     * Separate plain behaviour used only on failure; its transform plays its own sound and smoke
     * events as well.
     */
    private final DispenseBehavior fallback = new DispenseBehavior();
    private static final String key = decode(113, toKeyChars(""));

    @Override
    public ItemStack dispense(Region context, ItemStack stack)
    {
        // The stack's item must be a FlintAndSteelItem, or this cast throws ClassCastException.
        FlintAndSteelItem item = (FlintAndSteelItem)stack.getItem();
        int first = context.getFirstCoord();
        int second = context.getSecondCoord();
        int third = context.getThirdCoord();
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());

        // The target is one block past the dispenser along the facing; coords (10, 64, 5) facing
        // +X give (11, 64, 5).
        if (item.tryIgnite(context.getWorld(), first + direction.getX(), second + direction.getY(), third + direction.getZ()))
        {
            // Success rewrites the whole stack in place rather than splitting one item off.
            stack.setItem(Items.emptyContainer);
            stack.stackSize = 1;
            return stack;
        }
        else
        {
            return fallback.transform(context, stack);
        }
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            // Only a one-character input changes, XORed with 73.
            chars[0] = (char)(chars[0] ^ 73);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        // Index i uses seed ^ c with c picked by i % 7; index 7 wraps back to the case-0 constant
        // 34.
        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 34));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 119));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 14));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 87));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 14));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 120));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 73));
            }
        }

        return (new String(chars)).intern();
    }

    static
    {
        String keyCopy = key;
    }
}
