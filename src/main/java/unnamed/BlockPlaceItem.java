/*
 * An item tied to a block that, when right-clicked, ray-traces from the player and places its
 * block directly on top of the targeted block. Placement happens only when both the world and the
 * player allow editing, the target is glass material with metadata 0, and the world reports the
 * space above as passable. Outside creative mode each placement uses up one item. The item's tint
 * comes from the shared tinted block's render colour for the stack's damage value, and a static
 * label is built at class load by the two private character helpers.
 */
package unnamed;

public class BlockPlaceItem extends MultiTextureItem {
    
    private static final String label = decodeString(0x39, prepareChars(""));
    
    static {
        String labelCopy = BlockPlaceItem.label;
    }
    
    public BlockPlaceItem(final Block block) {
        super(block, false);
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack stack, final World2 world, final AbstractPlayer player) {
        // The trace can return null, and in that case the stack goes back untouched.
        final MovingObjectPosition source = this.rayTraceFromEntity(world, player, true);

        if (source == null) {
            return stack;
        }
        // Only block hits are handled; any other hit type falls through to the final return with
        // the stack unchanged.
        if (source.typeOfHit == MovingObjectType.BLOCK) {
            final int i = source.blockX;
            final int j = source.blockY;
            final int k = source.blockZ;
            // All five checks must pass and are evaluated left to right with short-circuiting, so
            // the block and metadata lookups run only after both edit permissions succeed. The new
            // block always goes one position above the hit block, whatever sideHit says; sideHit
            // is used only for the player permission check.
            if (world.canEdit(player, i, j, k) && player.canPlayerEdit(i, j, k, source.sideHit, stack) && world.getBlock(i, j, k).getMaterial() == Material.MATERIAL_GLASS && world.getBlockMetadata(i, j, k) == 0 && world.isAbovePassable(i, j + 1, k)) {
                world.setBlock(i, j + 1, k, this.block);
                // Creative players keep their count; everyone else loses one item per successful
                // placement, and the same stack object is returned either way.
                if (!player.abilities.isCreativeMode) {
                    --stack.stackSize;
                }
            }
        }
        return stack;
    }
    
    @Override
    public int getColor(final ItemStack stack, final int i) {
        // The int argument is ignored, so the colour depends only on the stack's damage value.
        return Blocks.tintedBlock.getRenderColor(stack.getItemDamage());
    }
    
    private static char[] prepareChars(final String text) {
        // Returns the characters as an array; a one-character input also has its single char XORed
        // with a fixed constant before decoding.
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'l';
        }
        return chars;
    }
    
    // Reverses the position-keyed XOR applied to the character data
    private static String decodeString(int n, char[] original) {
        // Each index is visited once and its char is XORed in place with key ^ table[index % 7],
        // so index 8 uses the same table entry as index 1. The reassignments at the top of the
        // loop leave the array, key and length unchanged. The index is never negative, so cases 0
        // to 6 cover every remainder.
        int length = original.length;
        char[] obfuscated = original;
        int n2 = n;
        int n3 = 0;
        while (true) {
            final int n4 = length;
            original = obfuscated;
            n = n2;
            length = n4;
            if (n4 <= n3) {
                break;
            }
            final char[] array = original;
            final int n5 = n;
            final int n6 = n3;
            final int n7;
            switch (n3 % 7) {
                case 0: {
                    n7 = 87;
                    break;
                }
                case 1: {
                    n7 = 98;
                    break;
                }
                case 2: {
                    n7 = 92;
                    break;
                }
                case 3: {
                    n7 = 20;
                    break;
                }
                case 4: {
                    n7 = 82;
                    break;
                }
                case 5: {
                    n7 = 59;
                    break;
                }
                case 6: {
                    n7 = 108;
                    break;
                }
                default: {
                    n7 = 108;
                    break;
                }
            }
            array[n6] = (char)(array[n6] ^ (n5 ^ n7));
            ++n3;
        }
        // Interning makes equal results share one String instance.
        return new String(obfuscated).intern();
    }
    
}
