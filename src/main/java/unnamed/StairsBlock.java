/*
 * Gives an existing block a stair shape. Most behaviour (ticks, clicks, explosions, drops, icons,
 * placement checks) is forwarded to the wrapped baseBlock, while the shape is computed here.
 * Placement sets the half bit in onBlockPlaced and then the facing in onBlockPlacedBy from the
 * placer's yaw. addCollisionBoxesToList builds collision by reshaping this block's shared bounds
 * step by step and adding a box after each step. collisionRayTrace turns on subBoxMode and walks
 * sideIndex over eight octants, so setBlockBoundsBasedOnState reports one octant at a time; both
 * fields are instance state shared by every position using this block.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/* StairsBlock - stair block (wraps an existing block type with stair shape)
 *
 * DATA STRUCTURE: decorator — wraps baseBlock and delegates most behavior to it
 * METADATA: 0-3 = facing, bit 2 (4) = upper half (top stairs)
 * SPECIAL: collision from the half slab plus corner pieces (setFrontCornerBounds + setBackCornerBounds)
 * SPECIAL: ray tracing over 8 sub-cubes of the block
 * SPECIAL: inner/outer corner shapes determined by neighbor stair orientation
 */
public class StairsBlock extends Block {

    // Sub-cube indices whose ray trace hits are discarded, indexed by facing (0-3) plus 4 for the upper half.
    private static final int[][] connectionTable = {
            {2, 6}, {3, 7}, {2, 3}, {6, 7},
            {0, 4}, {1, 5}, {0, 1}, {4, 5}
    };

    /**
     * The wrapped block that receives most forwarded calls; the constructor also copies its
     * material, step sound and slipperiness, and derives resistance from it.
     */
    private final Block baseBlock;
    /**
     * Fixed metadata handed to baseBlock for icons and drop type, independent of the placed
     * stair's own facing and half bits.
     */
    private final int meta;

    /**
     * used in ray tracing to select which of the 8 sub-boxes to test
     */
    private boolean subBoxMode;
    /**
     * Octant index 0-7 read by setBlockBoundsBasedOnState while subBoxMode is on: bit 0 picks the
     * x half, bit 1 the y half and bit 2 the z half.
     */
    private int sideIndex;
    private static final String DECODED_STRING = decodeString(49, toXoredChars(""));

    protected StairsBlock(Block block, int face) {
        super(block.blockMaterial);
        baseBlock = block;
        meta = face;
        setStepSound(block.stepSound);
        // The stored resistance is one third of the base block's, while getExplosionResistance
        // forwards to the base block directly.
        setResistance(block.blockResistance / 3.0F);
        setSlipperiness(block.slipperiness);
        // Light opacity is set to the full 255 even though isOpaqueCube reports false.
        setLightOpacity(255);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public void setBlockBoundsBasedOnState(WorldAccess access, int pos, int y, int z) {
        int flag = ControlFlags2.getState();
        // in sub-box mode the bounds are the octant of the cube selected by sideIndex
        if (subBoxMode) {
            // Worked example: sideIndex 5 (binary 101) gives x 0.5 to 1, y 0 to 0.5, z 0.5 to 1.
            setBlockBounds(0.5F * (sideIndex % 2), 0.5F * (sideIndex / 2 % 2), 0.5F * (sideIndex / 4 % 2),
                    0.5F + 0.5F * (sideIndex % 2), 0.5F + 0.5F * (sideIndex / 2 % 2), 0.5F + 0.5F * (sideIndex / 4 % 2));
            if (flag == 0) {
                return;
            }
        }

        // Outside sub-box mode the reported bounds are the full cube.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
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
        return 10;
    }

    /**
     * Sets collision bounds to the lower or upper half of the stair depending on the "upside down" flag
     */
    public void setHalfBounds(WorldAccess access, int pos, int y, int z) {
        int flag = ControlFlags2.getDefaultSlot();
        int data = access.getBlockMeta(pos, y, z);
        // Bit 4 selects the upper slab, y 0.5 to 1; without it the slab is y 0 to 0.5.
        if ((data & 4) != 0) {
            setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
            if (flag != 0) {
                return;
            }
        }

        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
    }

    /**
     * Any StairsBlock counts, whatever its base block, so stairs of different materials still form
     * corners with each other.
     */
    public static boolean isStairs(Block block) {
        return block instanceof StairsBlock;
    }

    /**
     * True only when the block there is stairs with exactly this metadata, so facing and half must
     * both match, though the base block may differ.
     */
    private boolean isSameStairs(WorldAccess worldIn, int pos, int y, int z, int data) {
        return isStairs(worldIn.getBlock(pos, y, z))
                && worldIn.getBlockMeta(pos, y, z) == data;
    }

    /**
     * Checks a position for a corner configuration that affects the visual shape of the stairs. If one exists, returns
     * false to indicate no additional 3D collision boxes should be checked.
     */
    public boolean setFrontCornerBounds(WorldAccess access, int pos, int y, int z) {
        int side = access.getBlockMeta(pos, y, z);
        int facing = side & 3;
        // The step piece sits in the half opposite the slab: y 0.5 to 1 for normal stairs, 0 to
        // 0.5 when bit 4 marks them upside down.
        float yMin = 0.5F;
        int flag = ControlFlags2.getState();
        float yMax = 1.0F;
        if ((side & 4) != 0) {
            yMin = 0.0F;
            yMax = 0.5F;
        }
        // Defaults describe a full-width, half-depth piece on the low-z side, which is the
        // facing-3 step; facings 0 to 2 overwrite some of these values below.
        float xMin = 0.0F;
        float xMax = 1.0F;
        float zMin = 0.0F;
        float zMax = 0.5F;
        boolean notCorner = true;

        check: {
            // Facing 0 puts the step on the high-x half across full z depth. A same-half stair at
            // x+1 facing 3 trims it to z 0 to 0.5 (an outer corner), unless the block at z+1 is
            // identical stairs that continue the row; facing 2 trims it to z 0.5 to 1 in the same
            // way.
            if (facing == 0) {
                xMin = 0.5F;
                zMax = 1.0F;
                Block neighbor = access.getBlock(pos + 1, y, z);
                int neighborMeta = access.getBlockMeta(pos + 1, y, z);
                if (!isStairs(neighbor) || (side & 4) != (neighborMeta & 4)) {
                    break check;
                }
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameStairs(access, pos, y, z + 1, side)) {
                    zMax = 0.5F;
                    notCorner = false;
                    // When the ControlFlags2 state is zero, a matching corner ends the labeled
                    // block at once.
                    if (flag == 0) {
                        break check;
                    }
                }
                if (neighborFacing != 2 || isSameStairs(access, pos, y, z - 1, side)) {
                    break check;
                }
                zMin = 0.5F;
                notCorner = false;
                if (flag == 0) {
                    break check;
                }
            }
            // Facing 1 mirrors facing 0: the step covers the low-x half and the neighbor tested is
            // at x-1.
            if (facing == 1) {
                xMax = 0.5F;
                zMax = 1.0F;
                Block neighbor = access.getBlock(pos - 1, y, z);
                int neighborMeta = access.getBlockMeta(pos - 1, y, z);
                if (!isStairs(neighbor) || (side & 4) != (neighborMeta & 4)) {
                    break check;
                }
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameStairs(access, pos, y, z + 1, side)) {
                    zMax = 0.5F;
                    notCorner = false;
                    if (flag == 0) {
                        break check;
                    }
                }
                if (neighborFacing != 2 || isSameStairs(access, pos, y, z - 1, side)) {
                    break check;
                }
                zMin = 0.5F;
                notCorner = false;
                if (flag == 0) {
                    break check;
                }
            }
            // Facing 2 places the step on the high-z half across full width and tests z+1; a
            // neighbor facing 1 trims x to 0 to 0.5, and one facing 0 trims x to 0.5 to 1.
            if (facing == 2) {
                zMin = 0.5F;
                zMax = 1.0F;
                Block neighbor = access.getBlock(pos, y, z + 1);
                int neighborMeta = access.getBlockMeta(pos, y, z + 1);
                if (!isStairs(neighbor) || (side & 4) != (neighborMeta & 4)) {
                    break check;
                }
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 1 && !isSameStairs(access, pos + 1, y, z, side)) {
                    xMax = 0.5F;
                    notCorner = false;
                    if (flag == 0) {
                        break check;
                    }
                }
                if (neighborFacing != 0 || isSameStairs(access, pos - 1, y, z, side)) {
                    break check;
                }
                xMin = 0.5F;
                notCorner = false;
                if (flag == 0) {
                    break check;
                }
            }
            // Facing 3 keeps the default low-z half and tests the neighbor at z-1, trimming x the
            // same way as facing 2.
            if (facing == 3) {
                Block neighbor = access.getBlock(pos, y, z - 1);
                int neighborMeta = access.getBlockMeta(pos, y, z - 1);
                if (isStairs(neighbor) && (side & 4) == (neighborMeta & 4)) {
                    int neighborFacing = neighborMeta & 3;
                    if (neighborFacing == 1 && !isSameStairs(access, pos + 1, y, z, side)) {
                        xMax = 0.5F;
                        notCorner = false;
                        if (flag == 0) {
                            break check;
                        }
                    }
                    if (neighborFacing == 0 && !isSameStairs(access, pos - 1, y, z, side)) {
                        xMin = 0.5F;
                        notCorner = false;
                    }
                }
            }
        }

        setBlockBounds(xMin, yMin, zMin, xMax, yMax, zMax);
        // A false result means the front piece was cut to an outer corner, and
        // addCollisionBoxesToList then skips the back corner check.
        return notCorner;
    }

    /**
     * Checks the neighbouring stairs for a corner piece. If one exists, sets the bounds to it and returns true.
     */
    public boolean setBackCornerBounds(WorldAccess access, int pos, int y, int z) {
        int data = access.getBlockMeta(pos, y, z);
        int flag = ControlFlags2.getState();
        int facing = data & 3;
        // Uses the same y range as the front piece, because the quarter added here fills an inner
        // corner at step height.
        float yMin = 0.5F;
        float yMax = 1.0F;
        if ((data & 4) != 0) {
            yMin = 0.0F;
            yMax = 0.5F;
        }

        // The default candidate is the low-x, high-z quarter; each facing moves it toward the
        // neighbor that forms the inner corner.
        float xMin = 0.0F;
        float xMax = 0.5F;
        float zMin = 0.5F;
        float zMax = 1.0F;
        boolean hasCorner = false;

        check: {
            // Facing 0 tests the stair behind at x-1: a neighbor facing 3 fills the low-z quarter
            // and one facing 2 the high-z quarter, each only when the stair on that side is not
            // identical. Example: neighbor facing 2, z+1 not identical, gives x 0 to 0.5, z 0.5 to
            // 1.
            if (facing == 0) {
                Block neighbor = access.getBlock(pos - 1, y, z);
                int neighborMeta = access.getBlockMeta(pos - 1, y, z);
                if (!isStairs(neighbor) || (data & 4) != (neighborMeta & 4)) {
                    break check;
                }
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameStairs(access, pos, y, z - 1, data)) {
                    zMin = 0.0F;
                    zMax = 0.5F;
                    hasCorner = true;
                    if (flag == 0) {
                        break check;
                    }
                }
                if (neighborFacing != 2 || isSameStairs(access, pos, y, z + 1, data)) {
                    break check;
                }
                zMin = 0.5F;
                zMax = 1.0F;
                hasCorner = true;
                if (flag == 0) {
                    break check;
                }
            }
            // Facing 1 tests x+1 and moves the quarter to x 0.5 to 1, with the same z rules as
            // facing 0.
            if (facing == 1) {
                Block neighbor = access.getBlock(pos + 1, y, z);
                int neighborMeta = access.getBlockMeta(pos + 1, y, z);
                if (!isStairs(neighbor) || (data & 4) != (neighborMeta & 4)) {
                    break check;
                }
                xMin = 0.5F;
                xMax = 1.0F;
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 3 && !isSameStairs(access, pos, y, z - 1, data)) {
                    zMin = 0.0F;
                    zMax = 0.5F;
                    hasCorner = true;
                    if (flag == 0) {
                        break check;
                    }
                }
                if (neighborFacing != 2 || isSameStairs(access, pos, y, z + 1, data)) {
                    break check;
                }
                zMin = 0.5F;
                zMax = 1.0F;
                hasCorner = true;
                if (flag == 0) {
                    break check;
                }
            }
            // Facing 2 tests z-1 and keeps the quarter at low z; a neighbor facing 1 leaves it at
            // low x, and one facing 0 moves it to high x.
            if (facing == 2) {
                Block neighbor = access.getBlock(pos, y, z - 1);
                int neighborMeta = access.getBlockMeta(pos, y, z - 1);
                if (!isStairs(neighbor) || (data & 4) != (neighborMeta & 4)) {
                    break check;
                }
                zMin = 0.0F;
                zMax = 0.5F;
                int neighborFacing = neighborMeta & 3;
                if (neighborFacing == 1 && !isSameStairs(access, pos - 1, y, z, data)) {
                    hasCorner = true;
                    if (flag == 0) {
                        break check;
                    }
                }
                if (neighborFacing != 0 || isSameStairs(access, pos + 1, y, z, data)) {
                    break check;
                }
                xMin = 0.5F;
                xMax = 1.0F;
                hasCorner = true;
                if (flag == 0) {
                    break check;
                }
            }
            // Facing 3 tests z+1 and keeps the default high-z quarter, moving to high x only for a
            // neighbor facing 0.
            if (facing == 3) {
                Block neighbor = access.getBlock(pos, y, z + 1);
                int neighborMeta = access.getBlockMeta(pos, y, z + 1);
                if (isStairs(neighbor) && (data & 4) == (neighborMeta & 4)) {
                    int neighborFacing = neighborMeta & 3;
                    if (neighborFacing == 1 && !isSameStairs(access, pos - 1, y, z, data)) {
                        hasCorner = true;
                        if (flag == 0) {
                            break check;
                        }
                    }
                    if (neighborFacing == 0 && !isSameStairs(access, pos + 1, y, z, data)) {
                        xMin = 0.5F;
                        xMax = 1.0F;
                        hasCorner = true;
                    }
                }
            }
        }

        // Bounds change only when a corner is found, so a false result leaves the bounds exactly
        // as the front piece set them.
        if (hasCorner) {
            setBlockBounds(xMin, yMin, zMin, xMax, yMax, zMax);
        }

        return hasCorner;
    }

    @Override
    public void addCollisionBoxesToList(World worldIn, int pos, int y, int z, AxisAlignedBB box,
                                        List list, Entity entity) {
        // Each super call adds a box built from the bounds currently set on this block, so each
        // setter must run immediately before its matching add.
        setHalfBounds(worldIn, pos, y, z);
        super.addCollisionBoxesToList(worldIn, pos, y, z, box, list, entity);
        // The front piece is always added, whether or not it was trimmed.
        boolean notCorner = setFrontCornerBounds(worldIn, pos, y, z);
        super.addCollisionBoxesToList(worldIn, pos, y, z, box, list, entity);
        // An inner-corner quarter is tried only when the front piece was not trimmed to an outer
        // corner.
        if (notCorner) {
            if (setBackCornerBounds(worldIn, pos, y, z)) {
                super.addCollisionBoxesToList(worldIn, pos, y, z, box, list, entity);
            }
        }

        // Restores full-cube bounds so later callers do not see the last piece's bounds.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void updateTick(World worldIn, int x, int y, int z, Random random) {
        baseBlock.updateTick(worldIn, x, y, z, random);
    }

    @Override
    public void onBlockClicked(World worldIn, int x, int y, int z, AbstractPlayer player) {
        // The cast assumes the given World is a World2; any other World subtype throws
        // ClassCastException here and in the other casting forwards.
        baseBlock.onBlockClicked((World2) worldIn, x, y, z, player);
    }

    @Override
    public void onBlockEvent(World worldIn, int x, int y, int z, int data) {
        baseBlock.onBlockEvent(worldIn, x, y, z, data);
    }

    @Override
    public void breakBlock(World worldIn, int x, int y, int z, Block neighbor, int oldMeta) {
        baseBlock.breakBlock((World2) worldIn, x, y, z, neighbor, oldMeta);
    }

    @Override
    public void onEntityWalking(World worldIn, int x, int y, int z, Entity entity) {
        baseBlock.onEntityWalking(worldIn, x, y, z, entity);
    }

    @Override
    public void randomDisplayTick(World worldIn, int x, int y, int z, Random random) {
        baseBlock.randomDisplayTick((World2) worldIn, x, y, z, random);
    }

    @Override
    public boolean onBlockActivated(World worldIn, int x, int y, int z, AbstractPlayer player, int side, float hitX,
                                    float hitY, float hitZ) {
        // The clicked side and hit point are not forwarded; the base block always receives side 0
        // and a zero hit position.
        return baseBlock.onBlockActivated((World2) worldIn, x, y, z, player, 0, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void onBlockExploded(World worldIn, int x, int y, int z, Explosion explosion) {
        baseBlock.onBlockExploded(worldIn, x, y, z, explosion);
    }

    @Override
    public DropType getDropType(int dataValue) {
        // Uses the stored meta rather than dataValue, so facing and half never change the drop
        // type.
        return baseBlock.getDropType(meta);
    }

    @Override
    public void onBlockPlacedBy(World worldIn, int pos, int y, int z, CreatureEntity placer, ItemStack stack) {
        // Divides yaw into quarter turns rounded to the nearest one: yaw 0 gives 0.5, floored to
        // 0; yaw 90 gives 1.5, floored to 1. The & 3 wraps negative yaw: -90 gives -0.5, floored
        // to -1, and -1 & 3 is 3.
        int rotation = MathHelper.floorDoubleInt(placer.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
        // Keeps the half bit chosen earlier by onBlockPlaced and replaces only the facing bits.
        int upperHalf = worldIn.getBlockMeta(pos, y, z) & 4;
        // Rotations 0, 1, 2 and 3 map to facings 2, 1, 3 and 0.
        if (rotation == 0) {
            worldIn.setBlockMetadataWithNotify(pos, y, z, 2 | upperHalf, 2);
        }

        if (rotation == 1) {
            worldIn.setBlockMetadataWithNotify(pos, y, z, 1 | upperHalf, 2);
        }

        if (rotation == 2) {
            worldIn.setBlockMetadataWithNotify(pos, y, z, 3 | upperHalf, 2);
        }

        if (rotation == 3) {
            worldIn.setBlockMetadataWithNotify(pos, y, z, upperHalf, 2);
        }
    }

    /**
     * Returns the metadata to place: the upper-half bit is set when placed against a bottom face or in the upper half
     * of a side face. Args: World, X, Y, Z, side, hitX, hitY, hitZ, block metadata
     */
    @Override
    public int onBlockPlaced(World worldIn, int pos, int y, int z, int side, float hitX,
                             float hitY, float hitZ, int data) {
        // Example: clicking side 2 at hitY 0.75 returns data | 4, while clicking side 1 at any
        // height returns data unchanged.
        return side != 0 && (side == 1 || hitY <= 0.5D) ? data : data | 4;
    }

    /**
     * Ray traces through the blocks collision from start vector to end vector returning a ray trace hit.
     */
    @Override
    public MovingObjectPosition collisionRayTrace(World worldIn, int pos, int y, int z, Vec3 start, Vec3 end) {
        // One slot per octant; a null slot means that octant was missed or discarded.
        MovingObjectPosition[] hits = new MovingObjectPosition[8];
        int flag = ControlFlags2.getDefaultSlot();
        int data = worldIn.getBlockMeta(pos, y, z);
        int facing = data & 3;
        // The table row is facing plus 4 for upside-down stairs. Example: facing 2 upside down
        // reads row 6, {0, 1}, which drops the two lower octants at low z.
        int upsideDown = (data & 4) == 4 ? 1 : 0;
        int[] removed = connectionTable[facing + (upsideDown != 0 ? 4 : 0)];
        // Makes setBlockBoundsBasedOnState report octant bounds; the flag is cleared again just
        // before the method returns.
        subBoxMode = true;
        int box = 0;
        boolean testBox = flag != 0;
        while (true) {
            if (testBox) {
                if (box >= 8) {
                    int removedIndex = 0;
                    boolean testRemoved = flag != 0;
                    while (true) {
                        if (testRemoved) {
                            if (removedIndex >= removed.length) {
                                // keep the hit farthest from the end of the ray
                                MovingObjectPosition farthest = null;
                                double farthestDistance = 0.0D;
                                for (MovingObjectPosition hit : hits) {
                                    if (hit != null) {
                                        // Hits lie on the ray segment, so the largest squared
                                        // distance to end is the hit nearest start; with no hits
                                        // the result is null.
                                        double distance = hit.hitVec.distanceSquaredTo(end);
                                        if (distance > farthestDistance) {
                                            farthest = hit;
                                            farthestDistance = distance;
                                        }
                                    }
                                }
                                subBoxMode = false;
                                return farthest;
                            }
                            testRemoved = false;
                            continue;
                        }
                        // Discards hits in the octants that are empty for this facing and half.
                        hits[removed[removedIndex]] = null;
                        removedIndex++;
                        testRemoved = true;
                    }
                }
                testBox = false;
                continue;
            }
            // Selects the octant that setBlockBoundsBasedOnState reports while this trace runs.
            sideIndex = box;
            int removedIndex = 0;
            boolean testRemoved = flag != 0;
            while (true) {
                if (testRemoved) {
                    if (removedIndex >= removed.length) {
                        // Every octant is traced with the superclass method and stored; hits in
                        // the discarded octants are cleared afterwards.
                        hits[box] = super.collisionRayTrace(worldIn, pos, y, z, start, end);
                        box++;
                        testBox = true;
                        break;
                    }
                    testRemoved = false;
                    continue;
                }
                if (removed[removedIndex] == box) {
                }
                removedIndex++;
                testRemoved = true;
            }
        }
    }

    @Override
    public void onBlockAdded(World worldIn, int x, int y, int z) {
        // Runs neighbor-change handling, with air as the neighbor, before the base block's own
        // onBlockAdded.
        this.onNeighborBlockChange(worldIn, x, y, z, Blocks.AIR);
        baseBlock.onBlockAdded((World2) worldIn, x, y, z);
    }

    @Override
    public float getExplosionResistance(Entity entity) {
        return baseBlock.getExplosionResistance(entity);
    }

    @Override
    public int getMobilityFlag() {
        return baseBlock.getMobilityFlag();
    }

    @Override
    public PointAccess getIcon(int side, int data) {
        // Passes the stored meta instead of data, so every placed stair of this instance shows the
        // same base icon regardless of facing or half.
        return baseBlock.getIcon(side, meta);
    }

    @Override
    public int tickRate(World worldIn) {
        return baseBlock.tickRate((World2) worldIn);
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World worldIn, int pos, int y, int z) {
        return baseBlock.getCollisionBoundingBox(worldIn, pos, y, z);
    }

    @Override
    public void onEntityCollision(World worldIn, int pos, int y, int z, Entity entity,
                                  Vec3 motion) {
        baseBlock.onEntityCollision(worldIn, pos, y, z, entity, motion);
    }

    @Override
    public boolean isFullCube() {
        return baseBlock.isFullCube();
    }

    @Override
    public boolean isSideSolid(int data, boolean flagValue) {
        return baseBlock.isSideSolid(data, flagValue);
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, int x, int y, int z) {
        // Placement rules are the base block's own; the stair shape does not affect them.
        return baseBlock.canPlaceBlockAt((World2) worldIn, x, y, z);
    }

    @Override
    public int getMixedBrightnessForBlock(WorldAccess worldIn, int x, int y, int z) {
        return baseBlock.getMixedBrightnessForBlock(worldIn, x, y, z);
    }

    /**
     * Registers nothing, because getIcon takes its icons from baseBlock.
     */
    @Override
    public void registerBlockIcons(IIconRegister iconRegister) {
    }

    /**
     * Only arrays shorter than two chars have their first char XORed with 13; longer arrays come
     * back unchanged.
     */
    private static char[] toXoredChars(String s) {
        char[] buf = s.toCharArray();
        if (buf.length < 2) {
            buf[0] ^= 13;
        }
        return buf;
    }

    /**
     * Each char is XORed with seed ^ key, where the key cycles through seven values by index mod
     * 7; the result is interned so equal strings share one instance.
     */
    private static String decodeString(int seed, char[] buf) {
        int len = buf.length;
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 42; break;
                case 1: key = 127; break;
                case 2: key = 63; break;
                case 3: key = 82; break;
                case 4: key = 16; break;
                case 5: key = 28; break;
                default: key = 13; break;
            }
            buf[i] ^= seed ^ key;
        }
        return new String(buf).intern();
    }
}
