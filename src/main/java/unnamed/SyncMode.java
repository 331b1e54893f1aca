package unnamed;

/**
 * How the assets of an {@link AssetListPacket} apply: as the whole set, or as overrides for a while.
 */
public enum SyncMode {
    DEFINITIVE,
    TEMPORARY
}
