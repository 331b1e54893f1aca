package unnamed;

public class PlacementHelper {

    private static GameClient4 game = GameClient4.getInstance();

    private static Game2 manager = game.getManager();

    public static void place(ResourceLocation2 item, boolean shouldReplaceIfPresent) {
        SoundInstance itemStack = createStack(item);

        if (shouldReplaceIfPresent && canPlaceStack(itemStack)) {
            return;
        }

        manager.attach(itemStack);
    }



    public static SoundInstance placeAndGet(ResourceLocation2 item) {
        SoundInstance itemStack = createStack(item);
        manager.attach(itemStack);
        return itemStack;
    }

    public static SoundInstance replaceBlock(ResourceLocation2 item) {
        SoundInstance itemStack = createStack(item);
        manager.detach(itemStack);
        return itemStack;
    }

    public static boolean canPlace(ResourceLocation2 material) {
        return canPlaceStack(createStack(material));
    }

    public static boolean canPlaceStack(SoundInstance stack) {
        return manager.contains(stack);

    }

    public static SoundInstance createStack(ResourceLocation2 material) {
        return ScreenSound.create(material, 1F);
    }

}
