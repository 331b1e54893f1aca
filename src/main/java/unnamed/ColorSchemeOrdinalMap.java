package unnamed;

/**
 * The case numbers of the {@link LayerMode} switch in {@link BiomeVariantLayer}, by ordinal.
 */
final class ColorSchemeOrdinalMap {
    static final int[] colorSchemeOrdinals = new int[LayerMode.values().length];

    static {
        colorSchemeOrdinals[LayerMode.DEFAULT.ordinal()] = 1;
        colorSchemeOrdinals[LayerMode.EDGE.ordinal()] = 2;
        colorSchemeOrdinals[LayerMode.SPECIAL.ordinal()] = 3;
    }
}
