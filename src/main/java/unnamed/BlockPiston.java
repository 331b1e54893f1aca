package unnamed;

import java.util.List;

public class BlockPiston extends Block
{
    private static final String[] strings;
    private static final String label;
    private final boolean sticky;
    private PointAccess extendedState;
    private PointAccess facingState;
    private PointAccess defaultState;

    public BlockPiston(boolean sticky)
    {
        super(Material.MATERIAL_SLIME);
        this.sticky = sticky;
        setStepSound(soundTypePiston);
        setHardness(0.5F);
        setCreativeTab(CreativeTabs.REDSTONE);
    }

    public PointAccess getDefaultState()
    {
        return this.defaultState;
    }

    public void applyBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ)
    {
        setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public PointAccess getStateFor(int side, int meta)
    {
        final int facing = getFacing(meta);
        return facing > 5 ? this.defaultState : (side == facing ? (!isExtended(meta) && minX <= 0.0D && minY <= 0.0D && minZ <= 0.0D && maxX >= 1.0D && maxY >= 1.0D && maxZ >= 1.0D ? this.defaultState : this.extendedState) : (side == Facing.OPPOSITE[facing] ? this.facingState : this.blockIcon));
    }

    public static PointAccess getStateByName(final String name)
    {
        return (name == strings[8]) ? Blocks.piston.blockIcon : ((name == BlockPiston.strings[0]) ? Blocks.piston.defaultState : ((name == BlockPiston.strings[1]) ? Blocks.stickyPiston.defaultState : ((name == BlockPiston.strings[2]) ? Blocks.piston.extendedState : null)));
    }

    @Override
    public void registerIcons(final IIconRegister map)
    {
        this.blockIcon = map.registerIcon(BlockPiston.strings[6]);
        this.defaultState = map.registerIcon(this.sticky ? BlockPiston.strings[3] : BlockPiston.strings[4]);
        this.extendedState = map.registerIcon(BlockPiston.strings[11]);
        this.facingState = map.registerIcon(BlockPiston.strings[9]);
    }

    @Override
    public int getRenderType()
    {
        return 16;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean onBlockActivated(final World2 world, final int x, final int y, final int z, final AbstractPlayer player, final int side, final float motionX, final float motionY, final float motionZ)
    {
        return false;
    }

    @Override
    public void onBlockPlacedBy(final World2 world, final int x, final int y, final int z, final CreatureEntity entity, final ItemStack stack)
    {
        world.setBlockMetadata(x, y, z, getPlacementFacing(world, x, y, z, entity), 2);
        if (!world.isRemote)
        {
            this.checkAndExtend(world, x, y, z);
        }
    }

    @Override
    public void onNeighborBlockChange(final World2 world, final int x, final int y, final int z, final Block block)
    {
        if (!world.isRemote)
        {
            this.checkAndExtend(world, x, y, z);
        }
    }

    @Override
    public void onBlockAdded(final World2 world, final int x, final int y, final int z)
    {
        if (!world.isRemote && world.getTileEntity(x, y, z) == null)
        {
            this.checkAndExtend(world, x, y, z);
        }
    }

    private void checkAndExtend(final World2 world, final int x, final int y, final int z)
    {
        final int mode = ControlFlags2.primaryFlag();
        final int meta = world.getBlockMetadata(x, y, z);
        final int savedMode = mode;
        final int facing = getFacing(meta);
        if (facing != 7)
        {
            final boolean powered = this.isGettingPower(world, x, y, z, facing);
            if (powered && !isExtended(meta))
            {
                if (canMoveLine(world, x, y, z, facing))
                {
                    world.addBlockEvent(x, y, z, this, 0, facing);
                    if (savedMode != 0)
                    {
                        return;
                    }
                }
            }
            if (!powered && isExtended(meta))
            {
                world.setBlockMetadata(x, y, z, facing, 2);
                world.addBlockEvent(x, y, z, this, 1, facing);
            }
        }
    }

    private boolean isGettingPower(final World2 world, final int x, final int y, final int z, final int facing)
    {
        return (facing != 0 && world.isSidePowered(x, y - 1, z, 0)) || (facing != 1 && world.isSidePowered(x, y + 1, z, 1)) || (facing != 2 && world.isSidePowered(x, y, z - 1, 2)) || (facing != 3 && world.isSidePowered(x, y, z + 1, 3)) || (facing != 5 && world.isSidePowered(x + 1, y, z, 5)) || (facing != 4 && world.isSidePowered(x - 1, y, z, 4)) || world.isSidePowered(x, y, z, 0) || world.isSidePowered(x, y + 2, z, 1) || world.isSidePowered(x, y + 1, z - 1, 2) || world.isSidePowered(x, y + 1, z + 1, 3) || world.isSidePowered(x - 1, y + 1, z, 4) || world.isSidePowered(x + 1, y + 1, z, 5);
    }

    @Override
    public boolean onBlockEventReceived(final World2 world, int x, int y, int z, final int eventId, final int eventParam)
    {
        final int mode = ControlFlags2.secondaryFlag();
        if (!world.isRemote)
        {
            final boolean powered = this.isGettingPower(world, x, y, z, eventParam);
            if (powered && eventId == 1)
            {
                world.setBlockMetadata(x, y, z, eventParam | 0x8, 2);
                return false;
            }
            if (!powered && eventId == 0)
            {
                return false;
            }
        }
        if (eventId == 0)
        {
            if (!doMove(world, x, y, z, eventParam))
            {
                return false;
            }
            world.setBlockMetadata(x, y, z, eventParam | 0x8, 2);
            world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, BlockPiston.strings[7], 0.5F, world.random.nextFloat() * 0.25F + 0.6F);
            if (mode == 0)
            {
                return true;
            }
        }
        if (eventId == 1)
        {
            final TileEntity tile = world.getTileEntity(x + Facing.OFFSET_X[eventParam], y + Facing.OFFSET_Y[eventParam], z + Facing.OFFSET_Z[eventParam]);
            if (tile instanceof AnimatedBlockEntity)
            {
                ((AnimatedBlockEntity) tile).finish();
            }
            world.setBlock(x, y, z, Blocks.pistonMoving, eventParam, 3);
            world.setTileEntity(x, y, z, MovingPistonBlock.createMovingPiston(this, eventParam, eventParam, false, true));
            retract:
            {
                if (this.sticky)
                {
                    final int pullX = x + Facing.OFFSET_X[eventParam] * 2;
                    final int pullY = y + Facing.OFFSET_Y[eventParam] * 2;
                    final int pullZ = z + Facing.OFFSET_Z[eventParam] * 2;
                    Block block = world.getBlock(pullX, pullY, pullZ);
                    int blockMeta = world.getBlockMetadata(pullX, pullY, pullZ);
                    boolean pulledFromTile = false;
                    if (block == Blocks.pistonMoving)
                    {
                        final TileEntity tile2 = world.getTileEntity(pullX, pullY, pullZ);
                        if (tile2 instanceof AnimatedBlockEntity)
                        {
                            final AnimatedBlockEntity pistonTile = (AnimatedBlockEntity) tile2;
                            if (pistonTile.getEaseType() == eventParam && pistonTile.isReversed())
                            {
                                pistonTile.finish();
                                block = pistonTile.getFacing();
                                blockMeta = pistonTile.getBlockMetadata();
                                pulledFromTile = true;
                            }
                        }
                    }
                    if (!pulledFromTile && block.getMaterial() != Material.MATERIAL_STONE && canPushBlock(block, world, pullX, pullY, pullZ, false) && (block.getMobilityFlag() == 0 || block == Blocks.piston || block == Blocks.stickyPiston))
                    {
                        x += Facing.OFFSET_X[eventParam];
                        y += Facing.OFFSET_Y[eventParam];
                        z += Facing.OFFSET_Z[eventParam];
                        world.setBlock(x, y, z, Blocks.pistonMoving, blockMeta, 3);
                        world.setTileEntity(x, y, z, MovingPistonBlock.createMovingPiston(block, blockMeta, eventParam, false, false));
                        world.setBlockToAir(pullX, pullY, pullZ);
                        if (mode == 0)
                        {
                            break retract;
                        }
                    }
                    if (!pulledFromTile)
                    {
                        world.setBlockToAir(x + Facing.OFFSET_X[eventParam], y + Facing.OFFSET_Y[eventParam], z + Facing.OFFSET_Z[eventParam]);
                        if (mode != 0)
                        {
                            world.setBlockToAir(x + Facing.OFFSET_X[eventParam], y + Facing.OFFSET_Y[eventParam], z + Facing.OFFSET_Z[eventParam]);
                        }
                    }
                }
                else
                {
                    world.setBlockToAir(x + Facing.OFFSET_X[eventParam], y + Facing.OFFSET_Y[eventParam], z + Facing.OFFSET_Z[eventParam]);
                }
            }
            world.playSound(x + 0.5D, y + 0.5D, z + 0.5D, BlockPiston.strings[10], 0.5F, world.random.nextFloat() * 0.15F + 0.6F);
        }
        return true;
    }

    @Override
    public void setBlockBoundsBasedOnState(final WorldAccess blockAccess, final int x, final int y, final int z)
    {
        final int mode = ControlFlags2.secondaryFlag();
        final int meta = blockAccess.getBlockMeta(x, y, z);
        final int savedMode = mode;
        if (isExtended(meta))
        {
            final float thickness = 0.25f;
            // each facing returns right after its bounds unless the mode flag is set
            switch (getFacing(meta))
            {
                case 0:
                    this.setBlockBounds(0.0f, 0.25f, 0.0f, 1.0f, 1.0f, 1.0f);
                    if (savedMode == 0)
                    {
                        return;
                    }
                case 1:
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.75f, 1.0f);
                    if (savedMode == 0)
                    {
                        return;
                    }
                case 2:
                    this.setBlockBounds(0.0f, 0.0f, 0.25f, 1.0f, 1.0f, 1.0f);
                    if (savedMode == 0)
                    {
                        return;
                    }
                case 3:
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.75f);
                    if (savedMode == 0)
                    {
                        return;
                    }
                case 4:
                    this.setBlockBounds(0.25f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
                    if (savedMode == 0)
                    {
                        return;
                    }
                case 5:
                    this.setBlockBounds(0.0f, 0.0f, 0.0f, 0.75f, 1.0f, 1.0f);
                default:
                    break;
            }
            if (savedMode == 0)
            {
                return;
            }
        }
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void setBlockBoundsForItemRender()
    {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void addCollisionBoxesToList(final World2 world, final int x, final int y, final int z, final AxisAlignedBB mask, final List list, final CreatureEntity entity)
    {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
        super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
    }

    @Override
    public AxisAlignedBB getSelectedBoundingBox(final World2 world, final int x, final int y, final int z)
    {
        this.setBlockBoundsBasedOnState((WorldAccess) world, x, y, z);
        return super.getSelectedBoundingBox(world, x, y, z);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    public static int getFacing(final int meta)
    {
        return meta & 0x7;
    }

    public static boolean isExtended(final int meta)
    {
        return (meta & 0x8) != 0x0;
    }

    public static int getPlacementFacing(final World2 world, final int x, final int y, final int z, final CreatureEntity entity)
    {
        if (MathHelper2.absFloat((float) entity.posX - x) < 2.0f && MathHelper2.absFloat((float) entity.posZ - z) < 2.0f)
        {
            final double eyeY = entity.posY + 1.82 - entity.yOffset;
            if (eyeY - y > 2.0)
            {
                return 1;
            }
            if (y - eyeY > 0.0)
            {
                return 0;
            }
        }
        final int quadrant = MathHelper2.floorDoubleInt(entity.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
        return (quadrant == 0) ? 2 : ((quadrant == 1) ? 5 : ((quadrant == 2) ? 3 : ((quadrant == 3) ? 4 : 0)));
    }

    private static boolean canPushBlock(final Block block, final World2 world, final int x, final int y, final int z, final boolean canPushTile)
    {
        if (block == Blocks.unpushable)
        {
            return false;
        }
        if (block != Blocks.piston && block != Blocks.stickyPiston)
        {
            if (block.getBlockHardness(world, x, y, z) == -1.0f)
            {
                return false;
            }
            if (block.getMobilityFlag() == 2)
            {
                return false;
            }
            if (block.getMobilityFlag() == 1)
            {
                if (!canPushTile)
                {
                    return false;
                }
                return true;
            }
        }
        else if (isExtended(world.getBlockMetadata(x, y, z)))
        {
            return false;
        }
        return !(block instanceof Resolver);
    }

    private static boolean canMoveLine(final World2 world, final int x, final int y, final int z, final int facing)
    {
        int curX = x + Facing.OFFSET_X[facing];
        final int mode = ControlFlags2.primaryFlag();
        int curY = y + Facing.OFFSET_Y[facing];
        int curZ = z + Facing.OFFSET_Z[facing];
        int steps = 0;
        while (steps < 13)
        {
            if (curY <= 0 || curY >= 255)
            {
                return false;
            }
            final Block block = world.getBlock(curX, curY, curZ);
            if (block.getMaterial() == Material.MATERIAL_STONE)
            {
                break;
            }
            if (!canPushBlock(block, world, curX, curY, curZ, true))
            {
                return false;
            }
            if (block.getMobilityFlag() == 1)
            {
                break;
            }
            if (steps == 12)
            {
                return false;
            }
            curX += Facing.OFFSET_X[facing];
            curY += Facing.OFFSET_Y[facing];
            curZ += Facing.OFFSET_Z[facing];
            steps++;
            if (mode == 0)
            {
                break;
            }
        }
        return true;
    }

    private boolean doMove(final World2 world, final int x, final int y, final int z, final int facing)
    {
        final int mode = ControlFlags2.primaryFlag();
        int curX = x + Facing.OFFSET_X[facing];
        int curY = y + Facing.OFFSET_Y[facing];
        final int savedMode = mode;
        int curZ = z + Facing.OFFSET_Z[facing];
        int steps = 0;
        // find the end of the pushed line; a breakable block there is dropped
        while (steps < 13)
        {
            if (curY <= 0 || curY >= 255)
            {
                return false;
            }
            final Block block = world.getBlock(curX, curY, curZ);
            if (block.getMaterial() == Material.MATERIAL_STONE)
            {
                break;
            }
            if (!canPushBlock(block, world, curX, curY, curZ, true))
            {
                return false;
            }
            if (block.getMobilityFlag() != 1)
            {
                if (steps == 12)
                {
                    return false;
                }
                curX += Facing.OFFSET_X[facing];
                curY += Facing.OFFSET_Y[facing];
                curZ += Facing.OFFSET_Z[facing];
                steps++;
                if (savedMode != 0)
                {
                    continue;
                }
            }
            block.dropBlockAsItem(world, curX, curY, curZ, world.getBlockMetadata(curX, curY, curZ), 0);
            world.setBlockToAir(curX, curY, curZ);
            break;
        }
        final int endX = curX;
        final int endY = curY;
        final int endZ = curZ;
        int movedCount = 0;
        final Block[] moved = new Block[13];
        boolean checkPosition = savedMode != 0;
        // walk back from the end towards the piston, turning each block into a moving one
        while (true)
        {
            if (checkPosition)
            {
                if (curX == x && curY == y && curZ == z)
                {
                    int notifyX = endX;
                    int notifyY = endY;
                    int notifyZ = endZ;
                    int notifyIndex = 0;
                    boolean checkNotify = savedMode != 0;
                    while (true)
                    {
                        if (checkNotify)
                        {
                            if (notifyX == x && notifyY == y && notifyZ == z)
                            {
                                return true;
                            }
                            checkNotify = false;
                            continue;
                        }
                        final int stepX = notifyX - Facing.OFFSET_X[facing];
                        final int stepY = notifyY - Facing.OFFSET_Y[facing];
                        final int stepZ = notifyZ - Facing.OFFSET_Z[facing];
                        world.notifyBlocksOfNeighborChange(stepX, stepY, stepZ, moved[notifyIndex++]);
                        notifyX = stepX;
                        notifyY = stepY;
                        notifyZ = stepZ;
                        checkNotify = true;
                    }
                }
                checkPosition = false;
                continue;
            }
            final int prevX = curX - Facing.OFFSET_X[facing];
            final int prevY = curY - Facing.OFFSET_Y[facing];
            final int prevZ = curZ - Facing.OFFSET_Z[facing];
            final Block block = world.getBlock(prevX, prevY, prevZ);
            final int meta = world.getBlockMetadata(prevX, prevY, prevZ);
            if (block == this && prevX == x && prevY == y && prevZ == z)
            {
                world.setBlock(curX, curY, curZ, Blocks.pistonMoving, facing | (this.sticky ? 8 : 0), 4);
                world.setTileEntity(curX, curY, curZ, MovingPistonBlock.createMovingPiston(Blocks.pistonHead, facing | (this.sticky ? 8 : 0), facing, true, false));
                if (savedMode == 0)
                {
                    world.setBlock(curX, curY, curZ, Blocks.pistonMoving, meta, 4);
                    world.setTileEntity(curX, curY, curZ, MovingPistonBlock.createMovingPiston(block, meta, facing, true, false));
                }
            }
            else
            {
                world.setBlock(curX, curY, curZ, Blocks.pistonMoving, meta, 4);
                world.setTileEntity(curX, curY, curZ, MovingPistonBlock.createMovingPiston(block, meta, facing, true, false));
            }
            moved[movedCount++] = block;
            curX = prevX;
            curY = prevY;
            curZ = prevZ;
            checkPosition = true;
        }
    }

    private static char[] toChars(final String value)
    {
        final char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x3b;
        }
        return chars;
    }

    private static String decryptString(final int seed, final char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            final int mask;
            switch (index % 7)
            {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 23;
                    break;
                case 3:
                    mask = 50;
                    break;
                case 4:
                    mask = 122;
                    break;
                case 5:
                    mask = 115;
                    break;
                default:
                    mask = 59;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (seed ^ mask));
        }
        return new String(chars).intern();
    }

    static {
        final String[] stringTable = new String[12];
        int stringCount = 0;
        String encoded = "";
        int length = "".length();
        char key = '\u0011';
        int offset = -1;
        outer:
        while (true) {
            int seed = 110;
            ++offset;
            String chunk = encoded.substring(offset, offset + key);
            int pass = -1;
            while (true) {
                final String decrypted = decryptString(seed, toChars(chunk));
                switch (pass) {
                    case 0:
                        stringTable[stringCount++] = decrypted;
                        if ((offset += key) < length) {
                            key = encoded.charAt(offset);
                            break;
                        }
                        strings = stringTable;
                        label = BlockPiston.strings[5];
                        break outer;
                    default:
                        stringTable[stringCount++] = decrypted;
                        if ((offset += key) < length) {
                            key = encoded.charAt(offset);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        key = '\u000e';
                        offset = -1;
                        break;
                }
                seed = 19;
                ++offset;
                chunk = encoded.substring(offset, offset + key);
                pass = 0;
            }
        }
    }
}
