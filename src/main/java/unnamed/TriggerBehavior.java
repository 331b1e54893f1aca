package unnamed;

/**
 * Dispenser behavior for the block in front of the dispenser. On a powered spot it places fire,
 * and it empties the stack when the damage call reports true. On a TNT block it triggers the TNT's
 * destroy handler with 1 and removes the block. The active field links the two methods: dispense
 * sets it to false whenever it reaches its end, and playDispenseSound chooses between event 1000
 * and event 1001 by reading it.
 */
class TriggerBehavior extends DispenseBehavior
{
    /**
     * Starts true; only the last step of dispense changes it.
     */
    private boolean active = true;

    private static final String lookupKey9 = decode(7, toChars(""));

    @Override
    protected ItemStack dispense(Region dispenseContext, ItemStack itemStack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(dispenseContext.getSize());
        World2 world = dispenseContext.getWorld();
        boolean flag = ModRegistry.isDisabled();
        // Target coordinates are the dispenser's coordinates plus the facing direction's
        // components.
        int x = (dispenseContext.getFirstCoord()) + (direction.getX());
        int y = (dispenseContext.getSecondCoord()) + (direction.getY());
        int z = (dispenseContext.getThirdCoord()) + (direction.getZ());

        if (world.isPowered(x, y, z))
        {
            world.setBlock(x, y, z, Blocks.FIRE);

            // A false result returns the stack with its size unchanged; a true result sets its
            // size to 0.
            if (!(itemStack.attemptDamageItem(1, world.rand)))
            {
                return itemStack;
            }
            itemStack.stackSize = 0;

            // With the flag set, a powered spot goes on to the TNT check and then clears active.
            if (!flag)
            {
                return itemStack;
            }
        }

        if ((world.getBlock(x, y, z)) == (Blocks.TNT))
        {
            Blocks.TNT.onBlockDestroyedByPlayer(world, x, y, z, 1);
            world.removeBlock(x, y, z);

            // With the flag set, this case also falls through and clears active.
            if (!flag)
            {
                return itemStack;
            }
        }
        // Reached when neither case applied, or when the flag let a handled case fall through.
        active = false;
        return itemStack;
    }

    @Override
    protected void playDispenseSound(Region dispenseContext)
    {
        boolean enabled = ModRegistry.isEnabled();

        // While active is true, event 1000 plays; if the enabled check is false, event 1001 plays
        // after it as well.
        if (active)
        {
            dispenseContext.getWorld().playEvent(1000, dispenseContext.getFirstCoord(), dispenseContext.getSecondCoord(), dispenseContext.getThirdCoord(), 0);

            if (enabled)
            {
                return;
            }
        }
        dispenseContext.getWorld().playEvent(1001, dispenseContext.getFirstCoord(), dispenseContext.getSecondCoord(), dispenseContext.getThirdCoord(), 0);
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x6b;
        }
        return chars;
    }

    // XOR-decodes a string constant with the given key and a fixed 7-step mask
    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 73;
                    break;
                case 2:
                    mask = 28;
                    break;
                case 3:
                    mask = 40;
                    break;
                case 4:
                    mask = 118;
                    break;
                case 5:
                    mask = 84;
                    break;
                default:
                    mask = 107;
                    break;
            }
            // Combined mask is key ^ mask; for example, key 7 at position 0 gives 7 ^ 39 = 32.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
