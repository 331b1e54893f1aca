/*
 * Places Blocks.wire against the clicked face of a block. If the clicked block is a snow layer, it
 * places at that same position instead. onItemUse works out the target cell, checks that it is air
 * and that the player may edit it, and then places the wire if the wire block allows it.
 */
package unnamed;

public class ItemPlaceOnSide extends Item2 {
    private static final String cachedString = decodeString(45, decodeChars(""));

    static {
        String string = cachedString;
    }

    public ItemPlaceOnSide() {
        this.setCreativeTab(CreativeTabs.tabPlaceables);
    }

    @Override
    public boolean onItemUse(final ItemStack itemStack, final AbstractPlayer entityPlayer, final World2 world, int x, int y, int z, final int side, final float hitX, final float hitY, final float hitZ) {
        // The side index picks the neighbour cell: 0/1 change y by -1/+1, 2/3 change z, and 4/5
        // change x. For example, side 1 on (10,64,-3) targets (10,65,-3).
        if (world.getBlock(x, y, z) != Blocks.snowLayer) {
            if (side == 0) {
                --y;
            }
            if (side == 1) {
                ++y;
            }
            if (side == 2) {
                --z;
            }
            if (side == 3) {
                ++z;
            }
            if (side == 4) {
                --x;
            }
            if (side == 5) {
                ++x;
            }
            // Only an empty neighbour is accepted; the snow-layer path skips this check.
            if (!world.isAirBlock(x, y, z)) {
                return false;
            }
        }
        if (!entityPlayer.canPlayerEdit(x, y, z, side, itemStack)) {
            return false;
        }
        // The method returns true once the edit check passes, even if canPlaceBlockAt refuses and
        // nothing is placed or spent.
        if (Blocks.wire.canPlaceBlockAt(world, x, y, z)) {
            --itemStack.stackSize;
            world.setBlock(x, y, z, Blocks.wire);
        }
        return true;
    }

    /**
     * Only arrays shorter than two chars are changed, and only at index 0.
     */
    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 19;
        }
        return chars;
    }

    /**
     * The mask for each char depends only on key and index % 7, because mask is never reassigned
     * to anything but its old value.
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
            target[position] ^= (char)(maskValue ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 19 : 123) : 69) : 40) : 98) : 14) : 78));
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
