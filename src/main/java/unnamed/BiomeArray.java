package unnamed;

/**
 * The decorator of a biome that keeps the common decoration steps of {@link BiomeDecorator}.
 */
public class BiomeArray extends BiomeDecorator {
}
