/*
 * Implements the shared behaviour of a two-state, direction-facing diode block, with one instance
 * per state selected by `powered`. A neighbour change (a, then onNeighborChange) compares the
 * input power behind the block with the current state and schedules a tick. The tick handler b
 * then swaps in the block returned by getPoweredBlock or getUnpoweredBlock. e emits power only out
 * of the face matching the direction while isActive holds. Subclasses supply getRepeaterMeta and
 * both variants, and may override the hooks isLocked, isActive and getOutputPower. Values read
 * from ControlFlags2 at the start of a, b and onNeighborChange choose some early exits.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractRedstoneDiodeBlock extends AbstractDirectionalBlock {

    /**
     * Fixed for each instance, so b changes state by replacing the block with the other variant
     * while keeping the metadata.
     */
    protected final boolean powered;

    private static final String label = decodeString(
        94,
        toXorChars("")
    );

    static {
        String buffer = label;
    }

    protected AbstractRedstoneDiodeBlock(boolean state) {
        super(Material.MATERIAL_WOOL);
        powered = state;
        // Full width and depth, but only 0.125 of the height, one eighth of a block.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    public boolean y() {
        return false;
    }

    @Override
    public boolean c(World2 world, int x, int y, int z) {
        // The parent placement check runs only if the block beneath has a solid top.
        return !World2.hasSolidTop(world, x, y - 1, z) ? false : super.c(world, x, y, z);
    }

    @Override
    public boolean i(World2 world, int x, int y, int z) {
        // Same support rule; a(World2, ..., Block) uses it to decide whether the block must drop.
        return !World2.hasSolidTop(world, x, y - 1, z) ? false : super.i(world, x, y, z);
    }

    @Override
    public void b(World2 world, int x, int y, int z, Random rand) {
        // When m is 0 the method returns right after the first swap. Otherwise it falls through to
        // the !powered test, which is false for a powered instance, so both paths end the same
        // way.
        int m = ControlFlags2.getState();

        int meta = world.getBlockMetadata(x, y, z);

        if (!isLocked(world, x, y, z, meta)) {
            boolean inputPowered = isInputPowered(world, x, y, z, meta);

            // A powered instance with no input swaps to getPoweredBlock(). An unpowered instance
            // always swaps to getUnpoweredBlock() and, if input is also absent, schedules another
            // update with getOppositeMeta(meta) and delay -1. A powered instance that still has
            // input does nothing.
            if (powered && !inputPowered) {
                world.setBlock(x, y, z, getPoweredBlock(), meta, 2);
                if (m == 0) {
                    return;
                }
            }

            if (!powered) {
                world.setBlock(x, y, z, getUnpoweredBlock(), meta, 2);

                if (!inputPowered) {
                    world.scheduleBlockUpdate(x, y, z, getUnpoweredBlock(), getOppositeMeta(meta), -1);
                }
            }
        }
    }

    @Override
    public PointAccess b(int side, int meta) {
        // Side 0 borrows its icon from Blocks.ag or Blocks.P depending on powered, side 1 uses
        // this block's own icon, and every other side takes side 1 of Blocks.a8.
        return side == 0 ? (powered ? Blocks.ag.getIcon(side) : Blocks.P.getIcon(side)) : (side == 1 ? blockIcon : Blocks.a8.getIcon(1));
    }

    @Override
    public boolean b(WorldAccess world, int x, int y, int z, int side) {
        // Only sides 2 to 5 count; sides 0 and 1 are excluded.
        return side != 0 && side != 1;
    }

    @Override
    public int I() {
        return 36;
    }

    /**
     * The default ignores meta and reports the instance's powered flag.
     */
    protected boolean isActive(int meta) {
        return powered;
    }

    @Override
    public int c(WorldAccess world, int x, int y, int z, int side) {
        // Delegates to e, so both power queries give the same value.
        return e(world, x, y, z, side);
    }

    @Override
    public int e(WorldAccess world, int x, int y, int z, int side) {
        int meta = world.getBlockMeta(x, y, z);

        if (!isActive(meta)) {
            return 0;
        }

        // Each direction has a single output face: 0 to side 3, 1 to side 4, 2 to side 2, 3 to
        // side 5. For meta 5 the direction is 1, so only side 4 returns getOutputPower, which is
        // 15 by default.
        int direction = getDirection(meta);

        return direction == 0 && side == 3
            ? getOutputPower(world, x, y, z, meta)
            : (direction == 1 && side == 4
            ? getOutputPower(world, x, y, z, meta)
            : (direction == 2 && side == 2
            ? getOutputPower(world, x, y, z, meta)
            : (direction == 3 && side == 5
            ? getOutputPower(world, x, y, z, meta)
            : 0)));
    }

    @Override
    public void a(World2 world, int x, int y, int z, Block block) {
        // If support is lost, the block drops, becomes air and notifies all six neighbours. A
        // nonzero flag stops there; otherwise onNeighborChange still runs on the emptied position.
        int flag = ControlFlags2.getDefaultSlot();

        if (!i(world, x, y, z)) {
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);

            world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
            world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
            world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
            world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
            world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
            world.notifyBlocksOfNeighborChange(x, y + 1, z, this);

            if (flag != 0) {
                return;
            }
        }

        onNeighborChange(world, x, y, z, block);
    }

    @Override
    protected void onNeighborChange(World2 world, int x, int y, int z, Block block) {
        int m = ControlFlags2.getState();

        int meta = world.getBlockMetadata(x, y, z);

        if (!isLocked(world, x, y, z, meta)) {
            boolean flag = isInputPowered(world, x, y, z, meta);

            // A tick is scheduled only when the input disagrees with the current state and none is
            // already pending, so repeated neighbour changes do not stack updates.
            if ((powered && !flag || !powered && flag) && !world.isTickScheduled(x, y, z, this)) {
                // Delay stays -1 for an unpowered instance with no diode behind. A diode behind
                // sets -3, and -3 is kept when m is 0. Otherwise a powered instance ends at -2.
                int delay = -1;

                check:
                {
                    if (hasDiodeBehind(world, x, y, z, meta)) {
                        delay = -3;
                        if (m == 0) {
                            break check;
                        }
                    }
                    if (powered) {
                        delay = -2;
                    }
                }

                world.scheduleBlockUpdate(x, y, z, this, getRepeaterMeta(meta), delay);
            }
        }
    }

    /**
     * The default never locks; an override returning true makes both b and onNeighborChange skip
     * all work.
     */
    public boolean isLocked(WorldAccess world, int x, int y, int z, int meta) {
        return false;
    }

    protected boolean isInputPowered(World2 world, int x, int y, int z, int meta) {
        return getInputPower(world, x, y, z, meta) > 0;
    }

    protected int getInputPower(World2 world, int x, int y, int z, int meta) {
        int direction = getDirection(meta);
        // Input comes from the neighbour offset in x and z by the ROTATE_LEFT and ROTATE_RIGHT
        // entries for the direction, queried with EMPTY[direction] as the side.
        int offsetX = x + OrientationTables.ROTATE_LEFT[direction];
        int offsetZ = z + OrientationTables.ROTATE_RIGHT[direction];

        int power = world.getIndirectPowerOutput(offsetX, y, offsetZ, OrientationTables.EMPTY[direction]);

        // Indirect power of 15 or more is returned as is. Below that, a Blocks.cm neighbour's
        // metadata wins if larger; for example, power 4 next to a Blocks.cm with meta 9 gives 9.
        return power >= 15
            ? power
            : Math.max(
            power, world.getBlock(offsetX, y, offsetZ) == Blocks.cm
                ? world.getBlockMetadata(offsetX, y, offsetZ)
                : 0
        );
    }

    protected int getMaxSideSignal(WorldAccess world, int x, int y, int z, int meta) {
        // Directions 0 and 2 sample the two x neighbours, 1 and 3 the two z neighbours, and the
        // larger signal wins. getDirection never exceeds 3, so the final return 0 is not reached.
        switch (getDirection(meta)) {
            case 0:
            case 2:
                return Math.max(
                        getSideSignal(world, x - 1, y, z, 4),
                        getSideSignal(world, x + 1, y, z, 5)
                );
            case 1:
            case 3:
                return Math.max(
                        getSideSignal(world, x, y, z + 1, 3),
                        getSideSignal(world, x, y, z - 1, 2)
                );
        }

        return 0;
    }

    protected int getSideSignal(WorldAccess world, int x, int y, int z, int side) {
        // A block that fails canConnectTo gives 0. A Blocks.cm block yields its metadata, and any
        // other block yields getPower for the given side.
        Block block = world.getBlockState(x, y, z);
        return canConnectTo(block)
            ? (block == Blocks.cm
            ? world.getBlockMeta(x, y, z)
            : world.getPower(x, y, z, side))
            : 0;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void a(World2 world, int x, int y, int z, CreatureEntity entity, ItemStack stack) {
        // Yaw is scaled to quarter turns and rounded, and & 3 wraps negatives. Yaw 90 gives 1.5,
        // which floors to 1; adding 2 modulo 4 gives meta 3.
        int meta = (MathHelper2.floorDoubleInt((double) (entity.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3);

        meta = ((meta + 2) % 4);

        world.setBlockMetadataWithNotify(x, y, z, meta, 3);

        if (isInputPowered(world, x, y, z, meta)) {
            // If input is already present at placement, a tick is scheduled with delay 1 so the
            // state can catch up.
            world.scheduleBlockUpdate(x, y, z, this, 1);
        }
    }

    @Override
    public void e(World2 world, int x, int y, int z) {
        notifyOutputs(world, x, y, z);
    }

    /**
     * Notifies the one block in front of the output, then that block's neighbours except the given
     * side. Direction 1 maps to x+1, 3 to x-1, 2 to z+1 and 0 to z-1.
     */
    protected void notifyOutputs(World2 world, int x, int y, int z) {
        int direction = getDirection(world.getBlockMetadata(x, y, z));

        if (direction == 1) {
            world.notifyBlockOfNeighborChange(x + 1, y, z, this);
            world.notifyBlocksOfNeighborChangeExcept(x + 1, y, z, this, 4);
        }

        if (direction == 3) {
            world.notifyBlockOfNeighborChange(x - 1, y, z, this);
            world.notifyBlocksOfNeighborChangeExcept(x - 1, y, z, this, 5);
        }

        if (direction == 2) {
            world.notifyBlockOfNeighborChange(x, y, z + 1, this);
            world.notifyBlocksOfNeighborChangeExcept(x, y, z + 1, this, 2);
        }

        if (direction == 0) {
            world.notifyBlockOfNeighborChange(x, y, z - 1, this);
            world.notifyBlocksOfNeighborChangeExcept(x, y, z - 1, this, 3);
        }
    }

    @Override
    public void a(World2 world, int x, int y, int z, int meta) {
        // A powered instance notifies all six neighbours before the parent handling runs.
        if (powered) {
            world.notifyBlocksOfNeighborChange(x + 1, y, z, this);
            world.notifyBlocksOfNeighborChange(x - 1, y, z, this);
            world.notifyBlocksOfNeighborChange(x, y, z + 1, this);
            world.notifyBlocksOfNeighborChange(x, y, z - 1, this);
            world.notifyBlocksOfNeighborChange(x, y - 1, z, this);
            world.notifyBlocksOfNeighborChange(x, y + 1, z, this);
        }

        super.a(world, x, y, z, meta);
    }

    @Override
    public boolean e() {
        return false;
    }

    protected boolean canConnectTo(Block block) {
        return block.canProvidePower();
    }

    protected int getOutputPower(WorldAccess world, int x, int y, int z, int meta) {
        return 15;
    }

    public static boolean isDiode(Block block) {
        return Blocks.b2.d(block) || Blocks.F.d(block);
    }

    public boolean isSameDiode(Block block) {
        return block == getUnpoweredBlock() || block == getPoweredBlock();
    }

    /**
     * Subtracts the offsets that getInputPower adds, so it checks the opposite neighbour. It
     * returns true only if that neighbour is a diode facing a different direction.
     */
    public boolean hasDiodeBehind(World2 world, int x, int y, int z, int meta) {
        int direction = getDirection(meta);

        if (isDiode(world.getBlock(x - OrientationTables.ROTATE_LEFT[direction], y, z - OrientationTables.ROTATE_RIGHT[direction]))) {
            int i = world.getBlockMetadata(x - OrientationTables.ROTATE_LEFT[direction], y, z - OrientationTables.ROTATE_RIGHT[direction]);
            return getDirection(i) != direction;
        } else {
            return false;
        }
    }

    /**
     * By default the rescheduled tick in b reuses the same meta mapping that onNeighborChange
     * passes.
     */
    protected int getOppositeMeta(int meta) {
        return getRepeaterMeta(meta);
    }

    protected abstract int getRepeaterMeta(int meta);

    protected abstract AbstractRedstoneDiodeBlock getUnpoweredBlock();

    protected abstract AbstractRedstoneDiodeBlock getPoweredBlock();

    @Override
    public boolean a(Block block) {
        // Either variant counts as a match for this block.
        return isSameDiode(block);
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        // Only a text shorter than two chars has its first char XORed with 19.
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 19);
        }
        return chars;
    }

    // XORs each char with the key and a mask that cycles every seven positions.
    private static String decodeString(int i, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;

        for (int index = 0; index < length; index++) {
            int j;
            switch (index % 7) {
                case 0:
                    j = 80;
                    break;
                case 1:
                    j = 8;
                    break;
                case 2:
                    j = 36;
                    break;
                case 3:
                    j = 3;
                    break;
                case 4:
                    j = 14;
                    break;
                case 5:
                    j = 58;
                    break;
                default:
                    j = 19;
            }

            // Applying the same key and mask twice restores the original chars.
            buffer[index] = (char) (buffer[index] ^ i ^ j);
        }

        return new String(buffer).intern();
    }
}
