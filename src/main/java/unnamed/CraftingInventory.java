package unnamed;

/** The crafting grid of a container: width times height slots that tell the container when they change. */
public class CraftingInventory implements Inventory2 {
    private final ItemStack[] stacks;
    private final int width;
    private final Container container;

    public CraftingInventory(Container container, int width, int height) {
        this.stacks = new ItemStack[width * height];
        this.container = container;
        this.width = width;
    }

    @Override
    public int getSize() {
        return this.stacks.length;
    }

    public int getSizeInventory() {
        return this.getSize();
    }

    public int getSlotCount() {
        return this.getSize();
    }

    @Override
    public ItemStack getStack(int slot) {
        return slot >= this.getSize() ? null : this.stacks[slot];
    }

    public ItemStack getStackInSlot(int slot) {
        return this.getStack(slot);
    }

    /** The stack at the given column and row of the grid, or null outside it. */
    public ItemStack getStackAt(int column, int row) {
        return column >= 0 && column < this.width ? this.getStack(column + row * this.width) : null;
    }

    @Override
    public ItemStack removeStack(int slot) {
        ItemStack stack = this.stacks[slot];
        this.stacks[slot] = null;
        return stack;
    }

    public ItemStack getStackInSlotOnClosing(int slot) {
        return this.removeStack(slot);
    }

    @Override
    public ItemStack decreaseStack(int slot, int count) {
        ItemStack stack = this.stacks[slot];
        if (stack == null) {
            return null;
        }
        ItemStack taken;
        if (stack.stackSize <= count) {
            taken = stack;
            this.stacks[slot] = null;
        } else {
            taken = stack.split(count);
            if (stack.stackSize == 0) {
                this.stacks[slot] = null;
            }
        }
        this.container.onCraftMatrixChanged(this);
        return taken;
    }

    @Override
    public void setStack(int slot, ItemStack stack) {
        this.stacks[slot] = stack;
        this.container.onCraftMatrixChanged(this);
    }

    @Override
    public String getName() {
        return "crafting";
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public void markDirty() {
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        return true;
    }

    @Override
    public void openInventory() {
    }

    @Override
    public void closeInventory() {
    }

    @Override
    public boolean isValidForSlot(int slot, ItemStack stack) {
        return true;
    }
}
