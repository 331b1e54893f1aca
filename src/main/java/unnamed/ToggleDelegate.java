package unnamed;

/**
 * The listener that a chunk builder thread hands to {@link ChunkBuilderThread#suspend}: it passes the thread's
 * pause ({@link #onEnd}) and resume ({@link #onBegin}) on to the listener set last, if any.
 */
public class ToggleDelegate implements ChunkListener {
    private ChunkListener delegate;

    public ToggleDelegate(ChunkBuilderThread owner, Marker marker) {
    }

    public void setDelegate(ChunkListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onBegin() {
        if (this.delegate != null) {
            this.delegate.onBegin();
        }
    }

    @Override
    public void onEnd() {
        if (this.delegate != null) {
            this.delegate.onEnd();
        }
    }
}
