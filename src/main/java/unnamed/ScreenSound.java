package unnamed;

/** A sound played once at a place, or, made by {@link #create}, without a place (menus, music). */
public class ScreenSound extends AbstractTween {

    public ScreenSound(ResourceLocation location, float volume, float pitch, float x, float y, float z) {
        super(location);
        this.scaleX = volume;
        this.scaleY = pitch;
        this.offsetX = x;
        this.offsetY = y;
        this.rotation = z;
    }

    public static ScreenSound create(ResourceLocation location, float pitch) {
        ScreenSound sound = new ScreenSound(location, 0.25F, pitch, 0.0F, 0.0F, 0.0F);
        sound.interpolation = InterpolationMode.NONE;
        return sound;
    }

    public static ScreenSound create(ResourceLocation location) {
        ScreenSound sound = new ScreenSound(location, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F);
        sound.interpolation = InterpolationMode.NONE;
        return sound;
    }
}
