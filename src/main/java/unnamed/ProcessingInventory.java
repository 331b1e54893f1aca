package unnamed;

/**
 * A machine with two input slots (0 and 2) and an output slot (1) that works on its input over time:
 * its progress, its cooldown and the progress at which it is done are sent to the screen that shows it.
 */
public class ProcessingInventory extends TileEntity implements Inventory2 {
    private final ItemStack[] stacks = new ItemStack[3];
    private String name;
    private int progress;
    private int cooldown;
    private int maxProgress;

    public int getFirstProgress() {
        return this.progress;
    }

    public void setFirstProgress(int value) {
        this.progress = value;
    }

    public int getSecondProgress() {
        return this.cooldown;
    }

    public void setSecondProgress(int value) {
        this.cooldown = value;
    }

    public int getThirdProgress() {
        return this.maxProgress;
    }

    public void setThirdProgress(int value) {
        this.maxProgress = value;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getMaxProgress() {
        return this.maxProgress;
    }

    public int getCooldown() {
        return this.cooldown;
    }

    /** The cooldown starts at the time the work takes. */
    public int getMaxCooldown() {
        return this.maxProgress;
    }

    public void setCustomName(String name) {
        this.name = name;
    }

    @Override
    public int getSize() {
        return this.stacks.length;
    }

    @Override
    public ItemStack getStack(int slot) {
        return this.stacks[slot];
    }

    @Override
    public ItemStack decreaseStack(int slot, int count) {
        ItemStack stack = this.stacks[slot];
        if (stack == null) {
            return null;
        }
        if (stack.stackSize <= count) {
            this.stacks[slot] = null;
            return stack;
        }
        return stack.split(count);
    }

    @Override
    public ItemStack removeStack(int slot) {
        ItemStack stack = this.stacks[slot];
        this.stacks[slot] = null;
        return stack;
    }

    @Override
    public void setStack(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
        if (stack != null && stack.stackSize > this.getMaxStackSize()) {
            stack.stackSize = this.getMaxStackSize();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean hasCustomName() {
        return this.name != null;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        return this.world == null || this.world.getTileEntity(this.x, this.y, this.z) == this && player.getDistanceSq(this.x + 0.5D, this.y + 0.5D, this.z + 0.5D) <= 64.0D;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    /** Nothing can be put into the output slot. */
    @Override
    public boolean isValidForSlot(int slot, ItemStack stack) {
        return slot != 1;
    }
}
