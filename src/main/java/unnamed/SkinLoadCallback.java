package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.awt.image.BufferedImage;

/** The filter of a downloading skin: pads it through the given filter and tells the caller once the image is set. */
class SkinLoadCallback implements ImageFilter {
    final ImageFilter filter;
    final TextureCallback callback;
    final MinecraftProfileTexture.Type type;
    final ResourceLocation location;

    SkinLoadCallback(SkinTextureLoader loader, ImageFilter filter, TextureCallback callback, MinecraftProfileTexture.Type type, ResourceLocation location) {
        this.filter = filter;
        this.callback = callback;
        this.type = type;
        this.location = location;
    }

    @Override
    public BufferedImage apply(BufferedImage image) {
        return this.filter != null ? this.filter.apply(image) : image;
    }

    @Override
    public void reset() {
        if (this.filter != null) {
            this.filter.reset();
        }
        if (this.callback != null) {
            this.callback.onTextureLoaded(this.type, this.location);
        }
    }
}
