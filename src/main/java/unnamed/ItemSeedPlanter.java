/*
 * Places the Block given to its constructor when the item is used on a block face. onItemUse picks
 * the target cell, checks edit rights and stack size, and asks the world whether the block may go
 * there. It then sets the block with its placement metadata, runs the block's placed callbacks,
 * plays its step sound and spends one item.
 */
package unnamed;

public class ItemSeedPlanter extends Item2 {
    /**
     * The block to place; it is fixed at construction and used for every placement check and
     * callback.
     */
    private Block block;
    private static final String cachedString = decodeString(86, decodeChars(""));

    static {
        String string = cachedString;
    }

    public ItemSeedPlanter(final Block block) {
        this.block = block;
    }

    @Override
    public boolean onItemUse(final ItemStack itemStack, final AbstractPlayer entityPlayer, final World2 world, int x, int y, int z, int side, final float hitX, final float hitY, final float hitZ) {
        final String[] lookupStrings = ItemStack.getLookupStrings();
        final Block target = world.getBlock(x, y, z);
        placement: {
            // A snow layer whose low three metadata bits are 0 is treated as a top-face click.
            // When lookup strings exist, the coordinates are kept so the snow itself is replaced.
            if (target == Blocks.snowLayer && (world.getBlockMetadata(x, y, z) & 0x7) < 1) {
                side = 1;
                if (lookupStrings != null) {
                    break placement;
                }
            }
            // Vine, tall grass and dead bush are also replaced in place; any other block shifts
            // the target one cell toward the clicked side.
            if (target != Blocks.vine && target != Blocks.tallGrass && target != Blocks.deadBush) {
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
            }
        }
        if (!entityPlayer.canPlayerEdit(x, y, z, side, itemStack)) {
            return false;
        }
        // An empty stack places nothing, even though the edit check passed.
        if (itemStack.stackSize == 0) {
            return false;
        }
        if (world.canPlaceOnSide(this.block, x, y, z, false, side, null, itemStack)) {
            // onBlockPlaced receives 0 as the starting metadata and returns the metadata actually
            // stored; flag 3 is passed to setBlockAndMetadata.
            final int metadata = this.block.onBlockPlaced(world, x, y, z, side, hitX, hitY, hitZ, 0);
            if (world.setBlockAndMetadata(x, y, z, this.block, metadata, 3)) {
                // The callbacks run only if the cell still holds this block after the set.
                if (world.getBlock(x, y, z) == this.block) {
                    this.block.onBlockPlacedBy(world, x, y, z, entityPlayer, itemStack);
                    this.block.onPostBlockPlaced(world, x, y, z, metadata);
                }
                // The sound plays at the block centre with volume (width + 1) / 2 and pitch height
                // × 0.8. For example, width 1.0 and height 1.0 give volume 1.0 and pitch 0.8.
                world.playSound(x + 0.5f, y + 0.5f, z + 0.5f, this.block.stepSound.getDisplayName(), (this.block.stepSound.getWidth() + 1.0f) / 2.0f, this.block.stepSound.getHeight() * 0.8f);
                // One item is spent only when setBlockAndMetadata succeeds; the method still
                // returns true when placement was refused.
                --itemStack.stackSize;
            }
        }
        return true;
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 79;
        }
        return chars;
    }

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
            target[position] ^= (char)(maskValue ^ (index % 7 != 0 ? (index % 7 != 1 ? (index % 7 != 2 ? (index % 7 != 3 ? (index % 7 != 4 ? (index % 7 != 5 ? 79 : 32) : 43) : 59) : 44) : 116) : 66));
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
