/*
 * Drives a flat floor block whose output power is stored in block metadata through two subclass
 * mappings. Entity contact on an unpowered block, and ticks on a powered one, both go through
 * updatePowerState. That method reads the subclass's input power, rewrites metadata, notifies the
 * block and the one beneath it, plays an on or off sound, and reschedules itself while power stays
 * above zero. Collision height follows the stored power. The block drops as an item once the block
 * below neither has a solid top nor counts as a support block.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractPoweredBlock
extends Block {
    /**
     * Passed to the icon register in a(IIconRegister).
     */
    private String texturePath;
    private static final String defaultSound;
    /**
     * Filled by the static block: index 0 plays on switching on, 2 on switching off, and 1 is
     * copied into defaultSound.
     */
    private static final String[] sounds;

    protected AbstractPoweredBlock(String texturePath, Material material) {
        super(material);
        this.texturePath = texturePath;
        // Random ticking lets b(..., Random) re-check a powered block even when no scheduled
        // update arrives.
        this.setCreativeTab(CreativeTabs.j);
        this.setTickRandomly(true);
        // Initial bounds come from whatever metadata the subclass maps power 15 to.
        this.updateBounds(this.getStateForPower(15));
    }

    @Override
    public void c(WorldAccess world, int x, int y, int z) {
        // Re-derives bounds from this position's stored metadata, so the shared bounds match this
        // particular block's power.
        int meta = world.getBlockMeta(x, y, z);
        this.updateBounds(meta);
    }

    /**
     * Insets x and z by 1/16 on each side (0.0625 to 0.9375). Powered gives height 1/32, unpowered
     * 1/16. When ControlFlags2.getState() is nonzero, the early return is skipped and the 1/16
     * height overwrites the powered one.
     */
    protected void updateBounds(int meta) {
        int flag = ControlFlags2.getState();
        int power = this.getPowerFromState(meta);
        float f = 0.0625f;
        if (power > 0) {
            this.setBlockBounds(f, 0.0f, f, 1.0f - f, 0.03125f, 1.0f - f);
            if (flag == 0) {
                return;
            }
        }
        this.setBlockBounds(f, 0.0f, f, 1.0f - f, 0.0625f, 1.0f - f);
    }

    @Override
    public int a(World2 world) {
        return 20;
    }

    @Override
    public AxisAlignedBB h(World2 world, int x, int y, int z) {
        return null;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean y() {
        return false;
    }

    @Override
    public boolean b(WorldAccess world, int x, int y, int z) {
        return true;
    }

    @Override
    public boolean c(World2 world, int x, int y, int z) {
        // Same support test the neighbor handler uses, so a block that could be placed also
        // survives neighbor updates.
        return World2.hasSolidTop(world, x, y - 1, z) || SupportBlocks.isSupportBlock(world.getBlock(x, y - 1, z));
    }

    @Override
    public void a(World2 world, int x, int y, int z, Block neighbor) {
        boolean shouldDrop = false;
        if (!(World2.hasSolidTop(world, x, y - 1, z) || SupportBlocks.isSupportBlock(world.getBlock(x, y - 1, z)))) {
            shouldDrop = true;
        }
        if (shouldDrop) {
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
        }
    }

    @Override
    public void b(World2 world, int x, int y, int z, Random rand) {
        if (!world.isRemote) {
            int currentPower = this.getPowerFromState(world.getBlockMetadata(x, y, z));
            if (currentPower > 0) {
                this.updatePowerState(world, x, y, z, currentPower);
            }
        }
    }

    @Override
    public void a(World2 world, int x, int y, int z, Entity entity) {
        if (!world.isRemote) {
            int currentPower = this.getPowerFromState(world.getBlockMetadata(x, y, z));
            if (currentPower == 0) {
                this.updatePowerState(world, x, y, z, currentPower);
            }
        }
    }

    /**
     * Example: old 0, new 15 writes metadata, notifies, re-renders, plays sounds[0] at pitch 0.6
     * and schedules a tick. Old 15, new 15 changes nothing but schedules again, so polling
     * continues while input persists. Old 15, new 0 plays sounds[2] at pitch 0.5 and schedules
     * nothing, which ends ticking.
     */
    protected void updatePowerState(World2 world, int x, int y, int z, int currentPower) {
        int oldPower = currentPower;
        int newPower = this.getInputPower(world, x, y, z);
        boolean wasPowered = oldPower > 0;
        boolean shouldBePowered = newPower > 0;
        if (oldPower != newPower) {
            // Flag 2 is passed to the metadata write; neighbors are notified separately so the
            // block below is included.
            world.setBlockMetadataWithNotify(x, y, z, this.getStateForPower(newPower), 2);
            this.notifyNeighbors(world, x, y, z);
            world.markBlockRangeForRenderUpdate(x, y, z, x, y, z);
        }
        if (!shouldBePowered && wasPowered) {
            world.playSoundEffect((double)x + 0.5, (double)y + 0.1, (double)z + 0.5, sounds[2], 0.3f, 0.5f);
        }
        if (shouldBePowered && !wasPowered) {
            world.playSoundEffect((double)x + 0.5, (double)y + 0.1, (double)z + 0.5, sounds[0], 0.3f, 0.6f);
        }
        if (shouldBePowered) {
            world.scheduleBlockUpdate(x, y, z, this, this.getRequiredLevel(world));
        }
    }

    /**
     * World-space box inset 1/8 and 0.25 tall; for x = 10 it spans 10.125 to 10.875.
     */
    protected AxisAlignedBB getSelectionBox(int x, int y, int z) {
        float f = 0.125f;
        return AxisAlignedBB.create((float)x + f, y, (float)z + f, (float)(x + 1) - f, (double)y + 0.25, (float)(z + 1) - f);
    }

    @Override
    public void a(World2 world, int x, int y, int z, Block block, int meta) {
        if (this.getPowerFromState(meta) > 0) {
            this.notifyNeighbors(world, x, y, z);
        }
        super.a(world, x, y, z, block, meta);
    }

    /**
     * Updating the block below as well lets the supporting block pass on the change to its own
     * neighbors.
     */
    protected void notifyNeighbors(World2 world, int x, int y, int z) {
        world.notifyBlocksOfNeighborChange(x, y, z, this);
        world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
    }

    @Override
    public int e(WorldAccess world, int x, int y, int z, int side) {
        return this.getPowerFromState(world.getBlockMeta(x, y, z));
    }

    @Override
    public int c(WorldAccess world, int x, int y, int z, int side) {
        return side == 1 ? this.getPowerFromState(world.getBlockMeta(x, y, z)) : 0;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void x() {
        float f = 0.5f;
        float f1 = 0.125f;
        float f2 = 0.5f;
        this.setBlockBounds(0.5f - f, 0.5f - f1, 0.5f - f2, 0.5f + f, 0.5f + f1, 0.5f + f2);
    }

    @Override
    public int j() {
        return 1;
    }

    @Override
    public void a(IIconRegister iconRegister) {
        this.blockIcon = iconRegister.registerIcon(this.texturePath);
    }

    /**
     * Both mappings must round-trip, since updatePowerState compares powers read back from
     * metadata it wrote.
     */
    protected abstract int getPowerFromState(int meta);

    protected abstract int getStateForPower(int power);

    protected abstract int getInputPower(World2 world, int x, int y, int z);

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x4d;
        }
        return cs;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int seed, char[] cs) {
        for (int i = 0; i < cs.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 52;
                    break;
                case 4:
                    key = 47;
                    break;
                case 5:
                    key = 48;
                    break;
                default:
                    key = 77;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (seed ^ key));
        }
        return new String(cs).intern();
    }

    static {
        // Splits mapIn into three parts: the first is 12 chars ('\f'), and each later part's
        // length is the char before it. Each part is decoded with seed 1 and stored in order.
        String[] mapArray = new String[3];
        int mapIterator = 0;
        String mapIn = "";
        int mapInLength = mapIn.length();
        char partLength = '\f';
        int offset = -1;
        while (true) {
            String string = decrypt(1, toChars(mapIn.substring(++offset, offset + partLength)));
            mapArray[mapIterator++] = string;
            if ((offset += partLength) >= mapInLength) {
                break;
            }
            // each following part is prefixed by its length
            partLength = mapIn.charAt(offset);
        }
        sounds = mapArray;
        defaultSound = sounds[1];
    }
}
