package unnamed;

/**
 * The extra layers a player may wear over the skin, each with its model class and texture. The lobby hands
 * out the layers by name; which layers exist is the lobby's content, not in this tree, so the list is empty.
 */
public enum TextureSource {
    ;

    private static boolean active;

    private final Class modelClass;
    private final ResourceLocation texture;

    TextureSource(Class modelClass, ResourceLocation texture) {
        this.modelClass = modelClass;
        this.texture = texture;
    }

    public Class getModelClass() {
        return this.modelClass;
    }

    public ResourceLocation getTexture() {
        return this.texture;
    }

    public static boolean isActive() {
        return active;
    }
}
