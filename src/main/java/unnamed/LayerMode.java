package unnamed;

/**
 * What a {@link BiomeVariantLayer} does to its parent's climate values.
 */
public enum LayerMode {
    DEFAULT,
    EDGE,
    SPECIAL;
}
