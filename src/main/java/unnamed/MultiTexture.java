package unnamed;

/** The GL ids of a texture with its normal and specular maps, as the shader pipeline binds them. */
public class MultiTexture {
    public int baseTexture;
    public int normalTexture;
    public int specularTexture;

    public MultiTexture(int baseTexture, int normalTexture, int specularTexture) {
        this.baseTexture = baseTexture;
        this.normalTexture = normalTexture;
        this.specularTexture = specularTexture;
    }
}
