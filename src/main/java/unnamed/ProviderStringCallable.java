/*
 * Holds a renderer and an item stack, and each call() returns the stack's item as a string, read
 * when call() runs rather than when the object is built.
 */
package unnamed;

import java.util.concurrent.Callable;

class ProviderStringCallable implements Callable {
    final RenderItemEntity renderer;
    private final ItemStack stack;

    ProviderStringCallable(final RenderItemEntity renderer, final ItemStack itemStack) {
        this.renderer = renderer;
        this.stack = itemStack;
    }

    public String getStringValue() {
        return String.valueOf(this.stack.getItem());
    }

    @Override
    public Object call() throws Exception {
        return this.getStringValue();
    }
}
