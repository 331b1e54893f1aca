package unnamed;

import java.awt.image.BufferedImage;

/** A texture drawn from pixels held in memory: callers change {@link #getTextureData()} and then upload it. */
public class DynamicTexture extends AbstractTexture {

    private final int[] textureData;
    private final int width;
    private final int height;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.textureData, 0, image.getWidth());
        this.updateTexture();
    }

    public DynamicTexture(int width, int height) {
        this.width = width;
        this.height = height;
        this.textureData = new int[width * height];
        TextureUploader.allocateTexture(this.getGlTextureId(), width, height);
    }

    @Override
    public void write(ResourceSource source) {
    }

    public void updateTexture() {
        TextureUploader.uploadPixels(this.getGlTextureId(), this.textureData, this.width, this.height);
    }

    public int[] getTextureData() {
        return this.textureData;
    }
}
