package unnamed;

/** The music that fits the game's state: the sound to play and the range of ticks to wait between two plays. */
public class TrackInfo {
    private final ResourceLocation resource;
    private final int minDelay;
    private final int maxDelay;

    public TrackInfo(ResourceLocation resource, int minDelay, int maxDelay) {
        this.resource = resource;
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
    }

    public ResourceLocation getResource() {
        return this.resource;
    }

    public int getMinDelay() {
        return this.minDelay;
    }

    public int getMaxDelay() {
        return this.maxDelay;
    }
}
