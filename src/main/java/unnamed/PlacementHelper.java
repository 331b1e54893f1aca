package unnamed;

public class PlacementHelper {

    private static Minecraft game = Minecraft.getInstance();

    private static Game2 manager = game.getManager();

    public static void place(ResourceLocation item, boolean shouldReplaceIfPresent) {
        Viewable itemStack = createStack(item);

        if (shouldReplaceIfPresent && canPlaceStack(itemStack)) {
            return;
        }

        manager.attach(itemStack);
    }



    public static Viewable placeAndGet(ResourceLocation item) {
        Viewable itemStack = createStack(item);
        manager.attach(itemStack);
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
