package unnamed;

public abstract class AbstractTexture implements PacketSerializer {

    protected int glTextureId = -1;
    protected MultiTexture multiTexture;

    public int getGlTextureId() {
        if (this.glTextureId == -1) {
            this.glTextureId = TextureUploader.genTexture();
        }
        return this.glTextureId;
    }

    @Override
    public int getSize() {
        return this.getGlTextureId();
    }

    @Override
    public MultiTexture getPayload() {
        return this.getMultiTexture();
    }

    public MultiTexture getMultiTexture() {
        if (this.multiTexture == null) {
            this.multiTexture = new MultiTexture(this.getGlTextureId(), TextureUploader.genTexture(), TextureUploader.genTexture());
        }
        return this.multiTexture;
    }

    public void resetTexture() {
        if (this.multiTexture != null) {
            TextureUploader.deleteTexture(this.multiTexture.normalTexture);
            TextureUploader.deleteTexture(this.multiTexture.specularTexture);
            this.multiTexture = null;
        }
    }

    /** Loads the texture now (a texture made in code needs no resource source). */
    public void render(ResourceSource source) {
        try {
            this.write(source);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public void deleteTexture() {
        this.resetTexture();
        if (this.glTextureId != -1) {
            TextureUploader.deleteTexture(this.glTextureId);
            this.glTextureId = -1;
        }
    }
}
