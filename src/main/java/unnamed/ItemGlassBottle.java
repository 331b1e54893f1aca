/*
 * Turns a right-click on a block of glass material into a water bottle. onItemRightClick
 * ray-traces from the player, checks both world and player edit rights at the hit block, then
 * spends one held item and hands out a water bottle.
 */
package unnamed;

public class ItemGlassBottle extends Item2 {
    private static final String cachedString = decodeString(84, decodeChars(""));

    static {
        String string = cachedString;
    }

    public ItemGlassBottle() {
        this.setCreativeTab(CreativeTabs.knockback);
    }

    @Override
    public PointAccess getIcon(final int damage) {
        // The damage value is ignored, so every damage returns the water bottle's icon for damage
        // 0.
        return Items.waterBottle.getIcon(0);
    }

    @Override
    public ItemStack onItemRightClick(final ItemStack itemStack, final World2 world, final AbstractPlayer player) {
        final MovingObjectPosition rayTraceFromEntity = this.rayTraceFromEntity(world, player, true);
        // No hit, a non-block hit, or a failed edit check all return the stack untouched.
        if (rayTraceFromEntity == null) {
            return itemStack;
        }
        if (rayTraceFromEntity.typeOfHit == MovingObjectType.BLOCK) {
            final int x = rayTraceFromEntity.blockX;
            final int y = rayTraceFromEntity.blockY;
            final int z = rayTraceFromEntity.blockZ;
            if (!world.canPlayerEdit(player, x, y, z)) {
                return itemStack;
            }
            if (!player.canPlayerEdit(x, y, z, rayTraceFromEntity.sideHit, itemStack)) {
                return itemStack;
            }
            if (world.getBlock(x, y, z).getMaterial() == Material.MATERIAL_GLASS) {
                --itemStack.stackSize;
                // When the last item is spent, the returned stack replaces the held one, so the
                // player ends up holding the bottle.
                if (itemStack.stackSize <= 0) {
                    return new ItemStack(Items.waterBottle);
                }
                // If addItemStack reports no room, a single bottle is dropped at the player
                // instead.
                if (!player.inventory.addItemStack(new ItemStack(Items.waterBottle))) {
                    player.dropPlayerItem(new ItemStack(Items.waterBottle, 1, 0), false);
                }
            }
        }
        return itemStack;
    }

    @Override
    public void registerIcons(final IIconRegister iconRegister) {
    }

    /**
     * Arrays shorter than two chars get their first char XORed with a fixed constant; longer ones
     * pass through unchanged.
     */
    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 53;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with key XOR a table value picked by index % 7, so positions 0
     * and 7 share a mask; the result is interned.
     */
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        int mask = key;
        int index = 0;
        char[] current;
        int currentMask;
        while (length > index) {
            final char[] target = buffer;
            final int maskValue = mask;
            final int position = index;
            target[position] ^= (char)(maskValue ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 53 : 25) : 54) : 127) : 95) : 27) : 2));
            current = buffer;
            currentMask = mask;
            ++index;
            mask = currentMask;
            length = current.length;
        }
        current = buffer;
        currentMask = mask;
        return new String(current).intern();
    }
}
