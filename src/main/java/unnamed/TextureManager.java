package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;

/**
 * The game's texture manager: the textures by location of {@link ObjectCache}, loaded from the game's resources.
 * Its static part routes uploads as the shader pipeline wants them: the texture of each upload is also remembered
 * with its normal and specular companions ({@link MultiTexture}). With the shader pipeline a stand-in (see
 * {@link GLCapabilities}), the companions stay empty and the base texture is uploaded as usual.
 */
public class TextureManager extends ObjectCache {

    public static ResourceSource resourceManager;
    public static MultiTexture activeMultiTexture;
    public static MultiTexture boundTexture;

    public TextureManager() {
        super(Minecraft.getInstance().getResourceManager());
    }

    public static ResourceLookup getResource(ResourceSource source, ResourceLocation location) throws IOException {
        return source.getResource(location);
    }

    public static void uploadTexture(int textureId, BufferedImage image, boolean blur, boolean clamp, ResourceSource source, ResourceLocation location, MultiTexture multiTexture) {
        resourceManager = source;
        activeMultiTexture = multiTexture;
        TextureUploader.uploadImage(textureId, image, blur, clamp);
        activeMultiTexture = null;
    }

    public static void allocateTextureMap(int textureId, int mipmapLevels, int width, int height, TextureStitcher stitcher, TextureMap map) {
        TextureUploader.allocateTexture(textureId, mipmapLevels, width, height, (float) map.scale);
    }

    public static void prepareSprite(IdBlockState sprite) {
        boundTexture = activeMultiTexture;
    }

    public static void uploadSprite(int[][] data, int width, int height, int x, int y, boolean blur, boolean clamp) {
        TextureUploader.uploadMipChain(data, width, height, x, y, blur, clamp);
    }

    public static void upload(int[][] data, int width, int height, int x, int y, boolean blur, boolean clamp) {
        TextureUploader.uploadMipChain(data, width, height, x, y, blur, clamp);
    }

    public static void bindTextures(MultiTexture texture, ResourceLocation fallback) {
        boundTexture = texture;
        if (texture != null) {
            TextureUploader.bindTexture(texture.baseTexture);
        }
    }

    public void releaseTexture(ResourceLocation location) {
        this.release(location);
    }

    /** After a video option changed: the block atlas is stitched, its icons picked and uploaded again. */
    public static void reload() {
        activeMultiTexture = null;
        boundTexture = null;
        if (resourceManager != null) {
            Bootstrap2.startGame();
        }
    }
}
