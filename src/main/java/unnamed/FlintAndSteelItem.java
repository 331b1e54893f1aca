/*
 * Implements a bucket-like item that acts on the block the player looks at. With air as its block,
 * it removes a block of glass or water material with metadata 0 and hands back a filled item
 * through damageAndReplace. With any other block, it places that block against the face that was
 * hit through tryIgnite and returns an empty bucket outside creative mode. tryIgnite also handles
 * water in ultra-warm dimensions by playing a sound and spawning particles. Sound and particle
 * names come from a string table decoded once in the static initializer.
 */
package unnamed;

public class FlintAndSteelItem extends Item2
{
    /**
     * The block this item places; Blocks.air marks the empty variant and selects the pick-up path.
     */
    private Block block;
    private static final String soundName;
    private static final String[] strings;
    
    public FlintAndSteelItem(final Block block) {
        this.maxStackSize = 1;
        this.block = block;
        this.setCreativeTab(CreativeTabs.misc);
    }
    
    @Override
    public ItemStack onItemRightClick(final ItemStack itemstack, final World2 world, final AbstractPlayer entityplayer) {
        final boolean empty = this.block == Blocks.air;
        // The empty flag is passed to the ray trace; a null result leaves the stack unchanged.
        final MovingObjectPosition rayTraceFromEntity = this.rayTraceFromEntity(world, entityplayer, empty);
        if (rayTraceFromEntity == null) {
            return itemstack;
        }
        if (rayTraceFromEntity.typeOfHit == MovingObjectType.BLOCK) {
            int x = rayTraceFromEntity.blockX;
            int y = rayTraceFromEntity.blockY;
            int z = rayTraceFromEntity.blockZ;
            // A block the player may not mine is left alone on both paths.
            if (!world.canMineBlock(entityplayer, x, y, z)) {
                return itemstack;
            }
            if (empty) {
                if (!entityplayer.canPlayerEdit(x, y, z, rayTraceFromEntity.sideHit, itemstack)) {
                    return itemstack;
                }
                // Only a block with metadata 0 is taken, so glass or water with other metadata
                // falls through and the stack is returned unchanged.
                final Material material = world.getBlock(x, y, z).getMaterial();
                final int meta = world.getBlockMetadata(x, y, z);
                if (material == Material.MATERIAL_GLASS && meta == 0) {
                    world.setBlockToAir(x, y, z);
                    // The block is cleared before the stack changes; in creative mode the block is
                    // still removed, but the stack stays as it is.
                    return this.damageAndReplace(itemstack, entityplayer, Items.filledBucket);
                }
                if (material == Material.MATERIAL_WATER && meta == 0) {
                    world.setBlockToAir(x, y, z);
                    return this.damageAndReplace(itemstack, entityplayer, Items.waterBucket);
                }
            }
            else {
                if (this.block == Blocks.air) {
                    return new ItemStack(Items.emptyBucket);
                }
                // Moves from the hit block to its neighbour on the hit face: 0 and 1 step down and
                // up on y, 2 and 3 on z, 4 and 5 on x. For example, hitting face 5 of (10, 64, 3)
                // targets (11, 64, 3).
                if (rayTraceFromEntity.sideHit == 0) {
                    --y;
                }
                if (rayTraceFromEntity.sideHit == 1) {
                    ++y;
                }
                if (rayTraceFromEntity.sideHit == 2) {
                    --z;
                }
                if (rayTraceFromEntity.sideHit == 3) {
                    ++z;
                }
                if (rayTraceFromEntity.sideHit == 4) {
                    --x;
                }
                if (rayTraceFromEntity.sideHit == 5) {
                    ++x;
                }
                // Edit permission is checked on the neighbour, where the block goes, not on the
                // block that was hit.
                if (!entityplayer.canPlayerEdit(x, y, z, rayTraceFromEntity.sideHit, itemstack)) {
                    return itemstack;
                }
                // A failed placement, or creative mode, keeps the item unchanged.
                if (this.tryIgnite(world, x, y, z) && !entityplayer.abilities.isCreativeMode) {
                    return new ItemStack(Items.emptyBucket);
                }
            }
        }
        return itemstack;
    }
    
    /**
     * Returns the stack for the player's hand. It is unchanged in creative mode, and becomes the
     * new item when the last one is used. Otherwise the reduced stack is returned, and the new
     * item goes into the inventory or is dropped if it does not fit. For example, a stack of 3
     * becomes 2 plus one new item.
     */
    private ItemStack damageAndReplace(final ItemStack itemstack, final AbstractPlayer entityplayer, final Item2 item) {
        if (entityplayer.abilities.isCreativeMode) {
            return itemstack;
        }
        if (--itemstack.stackSize <= 0) {
            return new ItemStack(item);
        }
        if (!entityplayer.inventory.addItemStack(new ItemStack(item))) {
            entityplayer.dropPlayerItem(new ItemStack(item, 1, 0), false);
        }
        return itemstack;
    }
    
    public boolean tryIgnite(final World2 world, final int x, final int y, final int z) {
        // Fetched before the checks; whether it is null decides how the particle branch ends.
        final String[] flags = ItemStack.getLookupStrings();
        if (this.block == Blocks.air) {
            return false;
        }
        final Material material = world.getBlock(x, y, z).getMaterial();
        final boolean notSolid = !material.isSolidSide();
        // Placement needs the target to be air or a material whose isSolidSide is false; anything
        // else returns false.
        if (!world.isAirBlock(x, y, z) && !notSolid) {
            return false;
        }
        if (world.dimension.ultraWarm && this.block == Blocks.water) {
            // Pitch is 2.6 plus 0.8 times the difference of two random floats, so it lies between
            // 1.8 and 3.4.
            world.playSound(x + 0.5f, y + 0.5f, z + 0.5f, FlintAndSteelItem.strings[2], 0.5f, 2.6f + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8f);
            int count = 0;
            // Without flags, leaving the particle loop falls through to placing the block
            boolean checkCount = flags != null;
            while (true) {
                if (checkCount) {
                    // Both paths spawn eight particles. With flags set, the check runs before each
                    // spawn, and after the eighth spawn it returns true without placing the water.
                    // Without flags, the check runs after each spawn.
                    if (count >= 8) {
                        if (flags == null) {
                            break;
                        }
                        return true;
                    }
                    checkCount = false;
                }
                else {
                    world.spawnParticle(FlintAndSteelItem.strings[0], x + Math.random(), y + Math.random(), z + Math.random(), 0.0, 0.0, 0.0);
                    ++count;
                    checkCount = true;
                }
            }
        }
        // Only on the server, a non-solid, non-liquid block in the way is removed with
        // destroyBlock before placement; a liquid is overwritten by setBlock directly.
        if (!world.isRemote && notSolid && !material.isLiquid()) {
            world.destroyBlock(x, y, z, true);
        }
        // Placed with metadata 0; every path that reaches here reports success, on server and
        // client alike.
        world.setBlock(x, y, z, this.block, 0, 3);
        return true;
    }
    
    // Decodes the packed string table
    static {
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int length = packed.length();
        // Same layout as the other string tables: a first chunk of 10 chars, then a length char
        // before each later chunk; the three slots allow three chunks.
        char chunkLength = '\n';
        int offset = -1;
        while (true) {
            ++offset;
            decoded[count++] = decodeString(95, toChars(packed.substring(offset, offset + chunkLength)));
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
        // soundName aliases strings[1]; tryIgnite uses strings[0] for particles and strings[2] for
        // the sound.
        soundName = strings[1];
    }
    
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        // Single-character input gets an extra XOR with 0x26.
        if (chars.length < 2) {
            chars[0] ^= 0x26;
        }
        return chars;
    }
    
    /**
     * XORs each char with key ^ mask, with the mask cycling over seven values by index % 7, then
     * interns the result; slots 0 and 3 share the mask 18.
     */
    private static String decodeString(final int key, final char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 103;
                    break;
                case 3:
                    mask = 18;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 124;
                    break;
                default:
                    mask = 38;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
