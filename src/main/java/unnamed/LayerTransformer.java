/*
 * Maps an ItemStack for a Region; DEFAULT is a PassThroughProcessor.
 */
package unnamed;

public interface LayerTransformer {
    LayerTransformer DEFAULT = new PassThroughProcessor();

    ItemStack transform(final Region region, ItemStack input);
}
