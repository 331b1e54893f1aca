/*
 * Lets a layered item stack onto an existing layered block by raising the layer count kept in its
 * metadata, and otherwise defers to SourcedBlockItem's normal placement.
 */
package unnamed;

public class LayeredBlockItem extends SourcedBlockItem
{
    private static final String name;
    
    public LayeredBlockItem(final Block block, final Block block2) {
        super(block, block2);
    }
    
    @Override
    public boolean onItemUse(final ItemStack stack, final AbstractPlayer player, final World2 world, final int x, final int y, final int z, final int side, final float hitX, final float hitY, final float hitZ) {
        // An empty stack, or a position the player may not edit, places nothing.
        if (stack.stackSize == 0) {
            return false;
        }
        if (!player.canPlayerEdit(x, y, z, side, stack)) {
            return false;
        }
        if (world.getBlock(x, y, z) == Blocks.layered) {
            final int meta = world.getBlockMetadata(x, y, z);
            // The low three bits hold the layer count, 0 to 7; the upper bits are carried over
            // unchanged.
            final int layers = meta & 0x7;
            // Adds a layer only while the count is at most 6 and no entity overlaps the collision
            // box; e.g. meta 11 has 3 layers and becomes 4 | 8 = 12. A count of 7, or a failed
            // metadata update, falls through to super.
            if (layers <= 6 && world.checkNoEntityCollision(this.block.getCollisionBox(world, x, y, z)) && world.setBlockMetadata(x, y, z, (layers + 1) | (meta & 0xFFFFFFF8), 2)) {
                // Volume is (getWidth() + 1) / 2 and pitch is getHeight() * 0.8, both taken from
                // the block's stepSound.
                world.playSound(x + 0.5f, y + 0.5f, z + 0.5f, this.block.stepSound.getDisplayName(), (this.block.stepSound.getWidth() + 1.0f) / 2.0f, this.block.stepSound.getHeight() * 0.8f);
                // One item is spent for each added layer.
                --stack.stackSize;
                return true;
            }
        }
        return super.onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
    }
    
    static {
        name = decodeString(3, toChars(""));
        final String value = name;
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x18;
        }
        return chars;
    }
    
    private static String decodeString(final int key, final char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 55;
                    break;
                case 1:
                    mask = 79;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 63;
                    break;
                case 4:
                    mask = 120;
                    break;
                case 5:
                    mask = 122;
                    break;
                default:
                    mask = 24;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
