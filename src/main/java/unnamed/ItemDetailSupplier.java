package unnamed;

import java.util.concurrent.Callable;

/** Names the item of the stack that was being drawn, for a crash report. */
class ItemDetailSupplier implements Callable {
    private final ItemStack stack;

    ItemDetailSupplier(RenderItemEntity renderer, ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public String call() {
        return String.valueOf(this.stack.getItem());
    }
}
