package unnamed;

/**
 * Class pairing an HttpRequest with the ResponseListener that is monitoring it
 * @see ResponseListener
 * @see HttpRequest
 */
public class TrackedPair {
    /**
     * The request that is tracked
     */
    public HttpRequest stack = null;

    /**
     * The listener which is monitoring and should be notified about the request
     */
    public ResponseListener owner = null;

    /**
     * Whether this request was already processed
     */
    public boolean flagged = false;

    /**
     * Constructs a new instance of the TrackedPair class
     * @param   stack   The request that is tracked
     * @param   owner   The listener that should be notified
     */
    public TrackedPair(HttpRequest stack, ResponseListener owner) {
        this.stack = stack;
        this.owner = owner;
    }

    /**
     * Retrieves the request that is tracked
     * @return  The tracked request
     */
    public HttpRequest getStack() {
        return stack;
    }

    /**
     * Retrieves the listener that should be notified
     * @return  The listener that should be notified
     */
    public ResponseListener getOwner() {
        return owner;
    }

    /**
     * Whether this request was already processed
     * @return  true if the request was already processed
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Marks the request as processed or unprocessed
     * @param flagged true if the request was processed
     */
    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
