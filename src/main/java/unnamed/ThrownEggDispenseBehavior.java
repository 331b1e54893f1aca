/*
 * Dispenser behaviour that spawns a FireworkRocket2 built from the stack, one block out along the
 * facing and 0.2 above the dispenser. It then splits one item off and plays sound event 1002
 * instead of the base 1000.
 */
package unnamed;

class ThrownEggDispenseBehavior extends DispenseBehavior
{
    private static final String key = decode(91, toKeyChars(""));

    @Override
    public ItemStack dispense(Region context, ItemStack stack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(context.getSize());
        // The horizontal position comes from the region's getX and getY plus the facing's X and Z,
        // and the height from getSecondCoord plus 0.2; the dispense-position helper is not used.
        double spawnX = context.getX() + direction.getX();
        double spawnY = context.getSecondCoord() + 0.2F;
        double spawnZ = context.getY() + direction.getZ();
        // The entity is given the stack before the one item is split off it.
        FireworkRocket2 egg = new FireworkRocket2(context.getWorld(), spawnX, spawnY, spawnZ, stack);
        context.getWorld().spawnEntity(egg);
        stack.split(1);
        return stack;
    }

    @Override
    protected void playDispenseSound(Region context)
    {
        context.getWorld().playEvent(1002, context.getFirstCoord(), context.getSecondCoord(), context.getThirdCoord(), 0);
    }

    private static char[] toKeyChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            // Only a one-character input changes, XORed with 127.
            chars[0] = (char)(chars[0] ^ 127);
        }

        return chars;
    }

    // XOR-decodes the characters with a position-dependent key
    private static String decode(int seed, char[] chars)
    {
        int length = chars.length;

        // i % 7 picks the constant; index 6 uses seed ^ 127, the same constant toKeyChars applies.
        for (int index = 0; length > index; ++index)
        {
            switch (index % 7)
            {
                case 0:
                    chars[index] = (char)(chars[index] ^ (seed ^ 45));
                    break;
                case 1:
                    chars[index] = (char)(chars[index] ^ (seed ^ 120));
                    break;
                case 2:
                    chars[index] = (char)(chars[index] ^ (seed ^ 39));
                    break;
                case 3:
                    chars[index] = (char)(chars[index] ^ (seed ^ 1));
                    break;
                case 4:
                    chars[index] = (char)(chars[index] ^ (seed ^ 96));
                    break;
                case 5:
                    chars[index] = (char)(chars[index] ^ (seed ^ 43));
                    break;
                default:
                    chars[index] = (char)(chars[index] ^ (seed ^ 127));
            }
        }

        return (new String(chars)).intern();
    }

    static
    {
        String keyCopy = key;
    }
}
