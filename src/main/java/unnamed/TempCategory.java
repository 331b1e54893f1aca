package unnamed;

/**
 * How warm a biome is; neighbouring biomes of opposite categories get an edge between them.
 */
public enum TempCategory {
    OCEAN,
    COLD,
    MEDIUM,
    WARM;
}
