/*
 * Places a small attachable block that records in its metadata which neighbour holds it and
 * removes itself with a drop when that holder is lost. The same value shapes its ray-trace bounds
 * and particles. onBlockPlaced picks the value from the face; ticks and updateWireState fill in a
 * side while the value is still 0; neighbour changes go through breakIfUnattached and
 * checkSupport. The static block fills names, whose entries are used as particle names.
 */
package unnamed;

import java.util.Random;

/**
 * Block that hangs on the side of a solid block or stands on the block below.
 * Metadata 1-4 is the side it is attached to, 5 means standing on the block
 * below.
 */
public class RedstoneWire extends Block {
    private static final String secondaryName;
    private static final String[] names;

    static {
        // Five slots: the first unpack fills from index 0, and the second continues at the count
        // the first one returns.
        String[] values = new String[5];
        int count = unpack("", 54, values, 0);
        unpack("", 8, values, count);
        names = values;
        secondaryName = names[1];
    }

    protected RedstoneWire() {
        super(Material.MATERIAL_WOOL);
        setNotOpaque(true);
        setCreativeTab(CreativeTabs.tabDecorations);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBoxFromPool(World2 par1World, int par2, int par3, int par4) {
        // No collision box, so entities pass through the block.
        return null;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public boolean renderAsNormalBlock() {
        return false;
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    /**
     * True if the block at the position is solid or one of the blocks this
     * block may stand on.
     */
    private boolean canConnectTo(World2 par1World, int par2, int par3, int par4) {
        // Any solid block counts; otherwise only the four connector blocks are accepted.
        if (World2.isSolid(par1World, par2, par3, par4)) {
            return true;
        }
        Block blockid = par1World.getBlock(par2, par3, par4);
        if (blockid == Blocks.connectorOne || blockid == Blocks.connectorTwo || blockid == Blocks.connectorThree
                || blockid == Blocks.connectorFour) {
            return true;
        }
        return false;
    }

    /**
     * Checks to see if this block can be placed on the top, north, south, east,
     * or west side of a block.
     */
    @Override
    public boolean canPlaceBlockAt(World2 par1World, int par2, int par3, int par4) {
        // True as soon as any of the four horizontal neighbours is a normal block or the block
        // below can connect; the chained conditionals act as an OR.
        return par1World.isBlockNormal(par2 - 1, par3, par4, true) ? true
                : par1World.isBlockNormal(par2 + 1, par3, par4, true) ? true
                        : par1World.isBlockNormal(par2, par3, par4 - 1, true) ? true
                                : par1World.isBlockNormal(par2, par3, par4 + 1, true) ? true
                                        : canConnectTo(par1World, par2, par3 - 1, par4) ? true : false;
    }

    /**
     * Called when the block is placed in the world; returns the metadata for
     * the side it is attached to.
     */
    @Override
    public int onBlockPlaced(World2 par1World, int par2, int par3, int par4, int par5, float par6, float par7,
            float par8,
            int par9) {
        // par5 selects the face, and each face needs the neighbour opposite it; for example, face
        // 2 needs a normal block at z+1 and gives 4. Only one test can match, and if its neighbour
        // is unsuitable, par9 is returned unchanged.
        int j1 = par9;
        if (par5 == 1 && canConnectTo(par1World, par2, par3 - 1, par4)) {
            j1 = 5;
        }
        if (par5 == 2 && par1World.isBlockNormal(par2, par3, par4 + 1, true)) {
            j1 = 4;
        }
        if (par5 == 3 && par1World.isBlockNormal(par2, par3, par4 - 1, true)) {
            j1 = 3;
        }
        if (par5 == 4 && par1World.isBlockNormal(par2 + 1, par3, par4, true)) {
            j1 = 2;
        }
        if (par5 == 5 && par1World.isBlockNormal(par2 - 1, par3, par4, true)) {
            j1 = 1;
        }
        return j1;
    }

    @Override
    public void updateTick(World2 par1World, int par2, int par3, int par4, Random par5Random) {
        super.updateTick(par1World, par2, par3, par4, par5Random);
        // Only a block with no side yet is resolved here; once its metadata is set, ticks leave it
        // alone.
        if (par1World.getBlockMetadata(par2, par3, par4) == 0) {
            updateWireState(par1World, par2, par3, par4);
        }
    }

    /**
     * Picks an attachment side while the metadata is still 0, then checks the
     * support.
     */
    @Override
    public void updateWireState(World2 par1World, int par2, int par3, int par4) {
        // The mode value decides whether the first supported side wins. When it is 0, each branch
        // returns after checkSupport; otherwise later matches overwrite earlier ones, so normal
        // blocks at x-1 and z+1 leave metadata 4.
        int flag = GuiDrawUtils.getRenderMode();
        if (par1World.getBlockMetadata(par2, par3, par4) == 0) {
            if (par1World.isBlockNormal(par2 - 1, par3, par4, true)) {
                par1World.setBlockMetadataWithNotify(par2, par3, par4, 1, 2);
                if (flag == 0) {
                    checkSupport(par1World, par2, par3, par4);
                    return;
                }
            }
            if (par1World.isBlockNormal(par2 + 1, par3, par4, true)) {
                par1World.setBlockMetadataWithNotify(par2, par3, par4, 2, 2);
                if (flag == 0) {
                    checkSupport(par1World, par2, par3, par4);
                    return;
                }
            }
            if (par1World.isBlockNormal(par2, par3, par4 - 1, true)) {
                par1World.setBlockMetadataWithNotify(par2, par3, par4, 3, 2);
                if (flag == 0) {
                    checkSupport(par1World, par2, par3, par4);
                    return;
                }
            }
            if (par1World.isBlockNormal(par2, par3, par4 + 1, true)) {
                par1World.setBlockMetadataWithNotify(par2, par3, par4, 4, 2);
                if (flag == 0) {
                    checkSupport(par1World, par2, par3, par4);
                    return;
                }
            }
            // Standing on the block below is tried last and sets 5 without an early return.
            if (canConnectTo(par1World, par2, par3 - 1, par4)) {
                par1World.setBlockMetadataWithNotify(par2, par3, par4, 5, 2);
            }
        }
        // Reached when the metadata was already non-zero, when no side matched, or when the mode
        // value is non-zero; drops the block if no placement is valid.
        checkSupport(par1World, par2, par3, par4);
    }

    /**
     * Lets the block know when one of its neighbor changes. Doesn't know which
     * neighbor changed (coordinates passed are their own)
     */
    @Override
    public void onNeighborBlockChange(World2 par1World, int par2, int par3, int par4, Block par5) {
        this.breakIfUnattached(par1World, par2, par3, par4, par5);
    }

    /**
     * Returns true when the block was removed or failed the general support test, and false when
     * it stays. checkSupport runs first; after that, only the side named by the metadata is
     * rechecked. For example, metadata 3 with the z-1 neighbour gone is dropped even if x+1 is
     * still solid.
     */
    protected boolean breakIfUnattached(World2 par1World, int par2, int par3, int par4, Block par5) {
        if (checkSupport(par1World, par2, par3, par4)) {
            int orientation = par1World.getBlockMetadata(par2, par3, par4);
            boolean breakMe = false;
            if (!par1World.isBlockNormal(par2 - 1, par3, par4, true) && orientation == 1) {
                breakMe = true;
            }
            if (!par1World.isBlockNormal(par2 + 1, par3, par4, true) && orientation == 2) {
                breakMe = true;
            }
            if (!par1World.isBlockNormal(par2, par3, par4 - 1, true) && orientation == 3) {
                breakMe = true;
            }
            if (!par1World.isBlockNormal(par2, par3, par4 + 1, true) && orientation == 4) {
                breakMe = true;
            }
            if (!canConnectTo(par1World, par2, par3 - 1, par4) && orientation == 5) {
                breakMe = true;
            }
            if (breakMe) {
                dropBlockAsItem(par1World, par2, par3, par4, par1World.getBlockMetadata(par2, par3, par4), 0);
                par1World.setBlockToAir(par2, par3, par4);
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Drops and clears the block only while this block is still at the position, so for a block
     * already gone it just returns false.
     */
    protected boolean checkSupport(World2 world, int x, int y, int z) {
        if (!canPlaceBlockAt(world, x, y, z)) {
            if (world.getBlock(x, y, z) == this) {
                dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                world.setBlockToAir(x, y, z);
            }
            return false;
        }
        return true;
    }

    /**
     * Sets the bounds for the side the block is attached to before tracing the
     * ray.
     */
    @Override
    public MovingObjectPosition collisionRayTrace(World2 par1World, int par2, int par3, int par4, Vec3 par5Vec3D,
            Vec3 par6Vec3D) {
        // Only the low three bits select the shape; 0, 5, 6 and 7 fall through to the standing
        // post.
        int orientation = par1World.getBlockMetadata(par2, par3, par4) & 7;
        // With a non-zero mode value no branch returns early, so every orientation ends with the
        // standing-post bounds set below.
        int flag = GuiDrawUtils.getRenderMode();

        // Side shapes are 0.3 wide: with halfWidth 0.15, orientation 1 spans x 0 to 0.3, y 0.2 to
        // 0.8 and z 0.35 to 0.65, against the x-1 face.
        float halfWidth = 0.15F;
        if (orientation == 1) {
            setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
            if (flag == 0) {
                return super.collisionRayTrace(par1World, par2, par3, par4, par5Vec3D, par6Vec3D);
            }
        }

        if (orientation == 2) {
            setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
            if (flag == 0) {
                return super.collisionRayTrace(par1World, par2, par3, par4, par5Vec3D, par6Vec3D);
            }
        }

        if (orientation == 3) {
            setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
            if (flag == 0) {
                return super.collisionRayTrace(par1World, par2, par3, par4, par5Vec3D, par6Vec3D);
            }
        }

        if (orientation == 4) {
            setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
            if (flag == 0) {
                return super.collisionRayTrace(par1World, par2, par3, par4, par5Vec3D, par6Vec3D);
            }
        }

        // The standing post is 0.2 wide (x and z from 0.4 to 0.6) and 0.6 tall from the bottom.
        halfWidth = 0.1F;
        setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.6F, 0.5F + halfWidth);
        return super.collisionRayTrace(par1World, par2, par3, par4, par5Vec3D, par6Vec3D);
    }

    /**
     * A randomly called display update to be able to add particles or other items
     * for display
     */
    @Override
    public void randomDisplayTick(World2 par1World, int par2, int par3, int par4, Random par5Random) {
        // Particles start at the block centre, 0.7 up; side orientations shift them about 0.27
        // toward the holding face and 0.22 higher.
        int orientation = par1World.getBlockMetadata(par2, par3, par4);

        double d = (par2 + 0.5F);
        // When this value is 0, a side orientation does not return, so it also spawns the centre
        // pair at the end.
        int flag = GuiDrawUtils.getTextOffset();
        double d1 = (par3 + 0.7F);
        double d2 = (par4 + 0.5F);
        double d3 = 0.2199999988079071D;
        double d4 = 0.27000001072883606D;

        if (orientation == 1) {
            // Orientation 1 uses names 3 and 0, while the other sides use names 4 and 2.
            par1World.spawnParticle(names[3], d - d4, d1 + d3, d2, 0.0D, 0.0D, 0.0D);
            par1World.spawnParticle(names[0], d - d4, d1 + d3, d2, 0.0D, 0.0D, 0.0D);
            if (flag != 0) {
                return;
            }
        }

        if (orientation == 2) {
            par1World.spawnParticle(names[4], d + d4, d1 + d3, d2, 0.0D, 0.0D, 0.0D);
            par1World.spawnParticle(names[2], d + d4, d1 + d3, d2, 0.0D, 0.0D, 0.0D);
            if (flag != 0) {
                return;
            }
        }

        if (orientation == 3) {
            par1World.spawnParticle(names[4], d, d1 + d3, d2 - d4, 0.0D, 0.0D, 0.0D);
            par1World.spawnParticle(names[2], d, d1 + d3, d2 - d4, 0.0D, 0.0D, 0.0D);
            if (flag != 0) {
                return;
            }
        }

        if (orientation == 4) {
            par1World.spawnParticle(names[4], d, d1 + d3, d2 + d4, 0.0D, 0.0D, 0.0D);
            par1World.spawnParticle(names[2], d, d1 + d3, d2 + d4, 0.0D, 0.0D, 0.0D);
            if (flag != 0) {
                return;
            }
        }

        // Centre pair, used by orientation 5 and by any value without a side branch.
        par1World.spawnParticle(names[4], d, d1, d2, 0.0D, 0.0D, 0.0D);
        par1World.spawnParticle(names[2], d, d1, d2, 0.0D, 0.0D, 0.0D);
    }

    /**
     * Splits a packed string into pieces, each followed by the length of the
     * next one; returns the new count.
     */
    private static int unpack(String packed, int key, String[] out, int count) {
        // The first piece is always 5 chars, and each later length is read from the char after a
        // piece. For example, 5 chars, then a char of value 3, then 3 chars give two pieces and
        // raise the count by 2.
        int length = packed.length();
        int chunk = 5;
        int pos = 0;
        while (true) {
            out[count++] = decode(key, mask(packed.substring(pos, pos + chunk)));
            pos += chunk;
            if (pos >= length) {
                return count;
            }
            chunk = packed.charAt(pos);
            pos++;
        }
    }

    private static char[] mask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int salt;
            switch (n % 7) {
                case 0: salt = 81; break;
                case 1: salt = 23; break;
                case 2: salt = 79; break;
                case 3: salt = 35; break;
                case 4: salt = 80; break;
                case 5: salt = 97; break;
                default: salt = 98; break;
            }
            // Each char is XORed with key XOR a salt chosen by its position modulo 7, so applying
            // the same key twice restores the input.
            chars[n] = (char) (chars[n] ^ (key ^ salt));
        }
        return new String(chars).intern();
    }
}
