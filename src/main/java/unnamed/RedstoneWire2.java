package unnamed;

import java.util.Random;

/**
 * Diode block that keeps its output signal in a tile entity.
 */
public class RedstoneWire2 extends AbstractRedstoneDiodeBlock implements Resolver
{
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    static
    {
        String[] ss = new String[2];
        int i = 0;
        String s = "";
        int length = "".length();
        char c = '\u000b';
        int pos = -1;

        while (true)
        {
            pos++;
            ss[i++] = decode(119, toChars(s.substring(pos, pos + c)));

            if ((pos += c) >= length)
            {
                break;
            }

            c = s.charAt(pos);
        }

        STRINGS = ss;
        FIRST_STRING = STRINGS[0];
    }

    public RedstoneWire2(boolean isPowered)
    {
        super(isPowered);
        this.isContainer = true;
    }

    @Override
    public Item2 getItemDrop(int meta, Random random, int fortune)
    {
        return Items.comparator;
    }

    @Override
    public Item2 getPickItem(World2 world, int x, int y, int z)
    {
        return Items.comparator;
    }

    @Override
    protected int getRepeaterMeta(int meta)
    {
        return 2;
    }

    @Override
    protected AbstractRedstoneDiodeBlock getUnpoweredBlock()
    {
        return (AbstractRedstoneDiodeBlock) Blocks.poweredComparator;
    }

    @Override
    protected AbstractRedstoneDiodeBlock getPoweredBlock()
    {
        return (AbstractRedstoneDiodeBlock) Blocks.unpoweredComparator;
    }

    @Override
    public int getRenderType()
    {
        return 37;
    }

    @Override
    public PointAccess getIcon(int side, int meta)
    {
        boolean isPowered = this.powered || (meta & 8) != 0;
        return side == 0 ? (isPowered ? Blocks.poweredBaseBlock : Blocks.unpoweredBaseBlock).getIcon(side) : (side == 1 ? (isPowered ? Blocks.poweredComparator.sideIcon : this.sideIcon) : Blocks.sideTextureBlock.getIcon(1));
    }

    @Override
    protected boolean isActive(int meta)
    {
        return this.powered || (meta & 8) != 0;
    }

    /**
     * Returns the output signal stored in the tile entity.
     */
    @Override
    protected int getOutputPower(WorldAccess world, int x, int y, int z, int meta)
    {
        return this.getTileEntity(world, x, y, z).getValue();
    }

    /**
     * Output power: the input, or in subtract mode the input minus the strongest side signal.
     */
    private int calculatePower(World2 world, int x, int y, int z, int meta)
    {
        return !this.isOn(meta) ? this.getInputPower(world, x, y, z, meta) : Math.max(this.getInputPower(world, x, y, z, meta) - this.getMaxSideSignal(world, x, y, z, meta), 0);
    }

    /**
     * Whether the subtract mode bit is set.
     */
    public boolean isOn(int meta)
    {
        return (meta & 4) == 4;
    }

    /**
     * Whether the input signal is strong enough to switch the block on.
     */
    @Override
    protected boolean isInputPowered(World2 world, int x, int y, int z, int meta)
    {
        int input = this.getInputPower(world, x, y, z, meta);

        if (input >= 15)
        {
            return true;
        }
        else if (input == 0)
        {
            return false;
        }
        else
        {
            int side = this.getMaxSideSignal(world, x, y, z, meta);
            return side == 0 ? true : input >= side;
        }
    }

    /**
     * Returns the input signal; a block behind that supplies a comparator reading replaces it.
     */
    @Override
    protected int getInputPower(World2 world, int x, int y, int z, int meta)
    {
        final int dv = ControlFlags2.getState();

        int input = super.getInputPower(world, x, y, z, meta);
        int direction = getDirection(meta);
        final int behindX = x + OrientationTables.ROTATE_LEFT[direction];
        final int behindZ = z + OrientationTables.ROTATE_RIGHT[direction];
        Block block = world.getBlock(behindX, y, behindZ);

        if (block.hasComparatorInputOverride() || block.hasTileEntity())
        {
            input = block.getComparatorInput(world, behindX, y, behindZ, OrientationTables.FACE_MAP[direction]);

            if (dv == 0) return input;
        }

        if (input < 15 && block.isNormalCube())
        {
            final int farX = behindX + OrientationTables.ROTATE_LEFT[direction];
            final int farZ = behindZ + OrientationTables.ROTATE_RIGHT[direction];
            Block farBlock = world.getBlock(farX, y, farZ);

            if (farBlock.hasComparatorInputOverride() || farBlock.hasTileEntity())
            {
                input = farBlock.getComparatorInput(world, farX, y, farZ, OrientationTables.FACE_MAP[direction]);
            }
        }

        return input;
    }

    public IntValueTag getTileEntity(final WorldAccess world, final int x, final int y, final int z)
    {
        return (IntValueTag) world.getTileEntity(x, y, z);
    }

    /**
     * Called upon block activation (right click on the block.)
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ)
    {
        int meta = world.getBlockMetadata(x, y, z);
        boolean isPowered = this.powered || (meta & 8) != 0;
        boolean turnOn = !this.isOn(meta);
        int newMeta = 0;

        if (turnOn)
        {
            newMeta |= 4;
        }

        if (isPowered)
        {
            newMeta |= 8;
        }

        world.playSound(x + 0.5, y + 0.5, z + 0.5, STRINGS[1], 0.3F, turnOn ? 0.55F : 0.5F);
        world.setBlockMetadata(x, y, z, newMeta | meta & 3, 2);
        this.updateWireState(world, x, y, z, world.rand);
        return true;
    }

    @Override
    protected void onNeighborChange(World2 world, int x, int y, int z, Block neighbor)
    {
        final int setA = ControlFlags2.getDefaultSlot();

        if (!world.isTickScheduled(x, y, z, this))
        {
            int meta = world.getBlockMetadata(x, y, z);

            if (calculatePower(world, x, y, z, meta) != this.getTileEntity(world, x, y, z).getValue() || this.isActive(meta) != this.isInputPowered(world, x, y, z, meta))
            {
                if (hasDiodeBehind(world, x, y, z, meta))
                {
                    world.scheduleUpdate(x, y, z, this, getRepeaterMeta(0), -1);
                    if (setA != 0) return;
                }

                world.scheduleUpdate(x, y, z, this, getRepeaterMeta(0), 0);
            }
        }
    }

    private void updateWireState(World2 world, int x, int y, int z, Random rng)
    {
        int meta = world.getBlockMetadata(x, y, z);
        int power = this.calculatePower(world, x, y, z, meta);
        int oldPower = this.getTileEntity(world, x, y, z).getValue();
        final int setA = ControlFlags2.getDefaultSlot();

        this.getTileEntity(world, x, y, z).setValue(power);

        if (oldPower != power || !isOn(meta))
        {
            boolean inputPower = this.isInputPowered(world, x, y, z, meta);
            boolean isActive = this.powered || (meta & 8) != 0;

            update:
            {
                if (isActive && !inputPower)
                {
                    world.setBlockMetadata(x, y, z, meta & -9, 2);
                    if (setA != 0) break update;
                }

                if (!isActive && inputPower)
                {
                    world.setBlockMetadata(x, y, z, meta | 8, 2);
                }
            }

            notifyOutputs(world, x, y, z);
        }
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random)
    {
        if (this.powered)
        {
            int meta = world.getBlockMetadata(x, y, z);
            world.setBlockWithMeta(x, y, z, this.getPoweredBlock(), meta | 8, 4);
        }

        this.updateWireState(world, x, y, z, random);
    }

    @Override
    public void onBlockAdded(World2 world, int x, int y, int z)
    {
        super.onBlockAdded(world, x, y, z);
        world.setTileEntity(x, y, z, this.resolve(world, 0));
    }

    /**
     * Removes the tile entity and notifies the outputs.
     */
    @Override
    public void breakBlock(World2 world, int x, int y, int z, Block block, int meta)
    {
        super.breakBlock(world, x, y, z, block, meta);
        world.removeTileEntity(x, y, z);
        this.notifyOutputs(world, x, y, z);
    }

    @Override
    public boolean triggerEvent(final World2 world, final int x, final int y, final int z, final int eventId, final int eventParam)
    {
        super.triggerEvent(world, x, y, z, eventId, eventParam);
        final TileEntity tileentity = world.getTileEntity(x, y, z);
        return tileentity != null ? tileentity.receiveEvent(eventId, eventParam) : false;
    }

    @Override
    public TileEntity resolve(final World2 world, final int meta)
    {
        return new IntValueTag();
    }

    private static char[] toChars(String s)
    {
        char[] cs = s.toCharArray();

        if (cs.length < 2)
        {
            cs[0] ^= 0x34;
        }

        return cs;
    }

    /** Decodes an obfuscated string with the given key. */
    private static String decode(int key, char[] cs)
    {
        for (int i = 0; i < cs.length; i++)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 7;
                    break;
                case 3:
                    mask = 52;
                    break;
                case 4:
                    mask = 91;
                    break;
                case 5:
                    mask = 27;
                    break;
                default:
                    mask = 52;
                    break;
            }

            cs[i] = (char) (cs[i] ^ (key ^ mask));
        }

        return new String(cs).intern();
    }
}
