package unnamed;

/**
 * Whether the decorator's placement loops check their bound before the first pass.
 */
public class PlacementMixin {
    private static boolean chunkCheckDisabled = true;

    public static boolean isChunkCheckDisabled() {
        return chunkCheckDisabled;
    }

    public static boolean isChunkCheckSkipped() {
        return !chunkCheckDisabled;
    }
}
