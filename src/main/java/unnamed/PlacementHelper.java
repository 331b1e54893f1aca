/*
 * The method names speak of placing, but each method builds a Viewable with ScreenSound.create at
 * 1F and hands it to the shared manager's playSound, detach or contains. Both static fields are
 * fetched once, when the class loads.
 */
package unnamed;

public class PlacementHelper {

    private static Minecraft game = Minecraft.getInstance();

    private static ModelLoader manager = game.getSoundHandler();

    public static void place(ResourceLocation item, boolean shouldReplaceIfPresent) {
        Viewable itemStack = createStack(item);

        // With the flag set, playSound is skipped whenever manager.contains reports the new stack.
        if (shouldReplaceIfPresent && canPlaceStack(itemStack)) {
            return;
        }

        manager.playSound(itemStack);
    }



    public static Viewable placeAndGet(ResourceLocation item) {
        Viewable itemStack = createStack(item);
        manager.playSound(itemStack);
        return itemStack;
    }

    public static Viewable replaceBlock(ResourceLocation item) {
        Viewable itemStack = createStack(item);
        manager.detach(itemStack);
        return itemStack;
    }

    public static boolean canPlace(ResourceLocation material) {
        return canPlaceStack(createStack(material));
    }

    public static boolean canPlaceStack(Viewable stack) {
        return manager.contains(stack);

    }

    public static Viewable createStack(ResourceLocation material) {
        return ScreenSound.create(material, 1F);
    }

}
