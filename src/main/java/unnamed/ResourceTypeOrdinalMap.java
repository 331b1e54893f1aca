package unnamed;

/**
 * The case numbers of the {@link Condition} switch in {@link ModelLoader}, by ordinal.
 */
final class ResourceTypeOrdinalMap {
    static final int[] resourceTypeOrdinals = new int[Condition.values().length];

    static {
        resourceTypeOrdinals[Condition.FILE.ordinal()] = 1;
        resourceTypeOrdinals[Condition.EVENT.ordinal()] = 2;
    }
}
