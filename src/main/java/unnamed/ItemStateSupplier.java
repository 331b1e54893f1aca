package unnamed;

import java.util.concurrent.Callable;

/** Tells the tag of the stack that was being drawn, for a crash report. */
class ItemStateSupplier implements Callable {
    private final ItemStack stack;

    ItemStateSupplier(RenderItemEntity renderer, ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public String call() {
        return String.valueOf(this.stack.getTagCompound());
    }
}
