package unnamed;

/**
 * Dispenser behavior that empties the block in front of the dispenser and fills one item from the
 * stack. A glass block with metadata 0 (only while the flag is clear) or a water block with
 * metadata 0 is removed, and that item becomes the matching filled item. Any other block goes to
 * the parent dispense unchanged. The filled item replaces a stack that runs out. Otherwise it is
 * inserted into the dispenser's inventory, and the delegate takes it when the insert reports a
 * negative result.
 */
class FoliageGrowBehavior extends DispenseBehavior
{
    /**
     * Fallback used only for a filled item that the inventory insert rejects.
     */
    private final DispenseBehavior delegate = new DispenseBehavior();

    private static final String lookupKey8 = decode(107, toChars(""));

    @Override
    public ItemStack dispense(Region dispenseContext, ItemStack itemStack)
    {
        Direction direction = ItemDispenserBlock.getFacingDirection(dispenseContext.getSize());
        boolean flag = ModRegistry.isDisabled();
        World2 world = dispenseContext.getWorld();
        // The target is the dispenser's own coordinates plus the facing direction's components;
        // for example, (10, 64, 5) with direction (1, 0, 0) gives (11, 64, 5).
        int x = (dispenseContext.getFirstCoord()) + (direction.getX());
        int y = (dispenseContext.getSecondCoord()) + (direction.getY());
        int z = (dispenseContext.getThirdCoord()) + (direction.getZ());
        Material material = world.getBlock(x, y, z).getMaterial();
        int metadata = world.getBlockMetadata(x, y, z);
        Item2 item;

        // with the flag set, a glass match still goes on to the water check
        if ((Material.MATERIAL_GLASS.equals(material)) && (metadata == 0) && !flag)
        {
            item = Items.FILLED_GLASS_ITEM;
        }
        else
        {
            if (!((Material.MATERIAL_WATER.equals(material)) && (metadata == 0)))
            {
                return super.dispense(dispenseContext, itemStack);
            }
            item = Items.FILLED_WATER_ITEM;
        }
        world.removeBlock(x, y, z);

        // The count drops first. A stack of 1 becomes 0 and turns in place into a single filled
        // item, so the slot now holds the result. A stack of 5 becomes 4, keeps its item, and the
        // filled item goes to the inventory below.
        if (--(itemStack.stackSize) == 0)
        {
            itemStack.setItem(item);
            itemStack.stackSize = 1;

            // With the flag set, the emptied stack also falls through, and another filled item is
            // inserted into the inventory.
            if (!flag)
            {
                return itemStack;
            }
        }
        // The cast requires the context's origin to be a ChestInventory; any other type throws
        // ClassCastException here.
        ChestInventory chestInventory = (ChestInventory)dispenseContext.getOrigin();

        if ((chestInventory.insertItem(new ItemStack(item))) < 0)
        {
            delegate.transform(dispenseContext, new ItemStack(item));
        }
        return itemStack;
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x34;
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
                    mask = 49;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 97;
                    break;
                case 3:
                    mask = 78;
                    break;
                case 4:
                    mask = 82;
                    break;
                case 5:
                    mask = 115;
                    break;
                default:
                    mask = 52;
                    break;
            }
            // Combined mask is key ^ mask; for example, key 107 at position 0 gives 107 ^ 49 = 90.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
