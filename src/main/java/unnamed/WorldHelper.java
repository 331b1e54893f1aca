package unnamed;

/**
 * The trading slots between a player and a merchant: the two stacks offered and the result of
 * the trade that they match among the merchant's offers.
 */
public class WorldHelper implements Inventory2 {
    private final AbstractPlayer player;
    private final ChunkView merchant;
    private final ItemStack[] stacks = new ItemStack[3];
    private StackPair currentTrade;
    private int currentTradeIndex;

    public WorldHelper(AbstractPlayer player, ChunkView merchant) {
        this.player = player;
        this.merchant = merchant;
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
        if (slot == 2 || stack.stackSize <= count) {
            this.stacks[slot] = null;
            if (slot != 2) {
                this.refresh();
            }
            return stack;
        }
        ItemStack taken = stack.copy();
        taken.stackSize = count;
        stack.stackSize -= count;
        this.refresh();
        return taken;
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
        if (slot != 2) {
            this.refresh();
        }
    }

    @Override
    public String getName() {
        return "mob.villager";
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
        this.refresh();
    }

    @Override
    public boolean isUsableByPlayer(AbstractPlayer player) {
        return this.merchant.getCurrent() == player;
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

    /** Finds the offer that the two offered stacks pay for, puts its result in the output slot and shows it to the merchant. */
    public void refresh() {
        this.currentTrade = null;
        ItemStack first = this.stacks[0];
        ItemStack second = this.stacks[1];
        if (first == null) {
            first = second;
            second = null;
        }
        if (first == null) {
            this.stacks[2] = null;
            this.merchant.setOptions(null);
            return;
        }
        ConnectionList offers = this.merchant.lookup(this.player);
        StackPair trade = offers == null ? null : offers.find(first, second, this.currentTradeIndex);
        if (trade == null && second != null && offers != null) {
            trade = offers.find(second, first, this.currentTradeIndex);
        }
        this.currentTrade = trade;
        this.stacks[2] = trade == null ? null : trade.getTertiary().copy();
        this.merchant.setOptions(this.stacks[2]);
    }

    public StackPair getCurrentTrade() {
        return this.currentTrade;
    }

    /** Chooses which of the merchant's offers the slots trade for. */
    public void setProgress(int index) {
        this.currentTradeIndex = index;
        this.refresh();
    }
}
