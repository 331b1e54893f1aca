/*
 * Tile entity that counts updates down from 200 and restarts the count each time it reaches zero;
 * its NBT methods add nothing to the base class.
 */
package unnamed;

public class TickCounterTile extends TileEntity {

    private int counter;
    private int ticksLeft;
    private final int resetTicks;

    public TickCounterTile() {
        this.resetTicks = 200;
        this.ticksLeft = this.resetTicks;
    }

    @Override
    public void update() {
        --this.ticksLeft;

        // Fires on every 200th update and then resets; for example, a fresh tile reaches 0 on its
        // 200th update.
        if (this.ticksLeft <= 0) {
            this.ticksLeft = this.resetTicks;
            Block oldBlock = getBlockAtMeta();

            if (oldBlock != null && oldBlock != Blocks.air) {
                Block replacement = Blocks.stone;
            }
        }
    }

    public Block getBlockAtMeta() {
        final int meta = this.getBlockMetadata() & 7;

        return null;
    }

    @Override
    public void writeToNBT(final NBTTagCompound nbt) {
        super.writeToNBT(nbt);
    }

    @Override
    public void readFromNBT(final NBTTagCompound nbt) {
        super.readFromNBT(nbt);
    }
}
