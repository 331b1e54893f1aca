/*
 * Runs as a post-processing step: on each handled event it passes the stored tick count to the
 * session's sendSelection, unless one of its guard checks stops it first.
 */
package unnamed;

class ConditionalTimerAction implements PostProcessor {
    private final boolean enabled;
    private final ItemEntry settings;
    private final TradeSession timer;
    private final int ticks;
    final GridEntryButton context;

    ConditionalTimerAction(final GridEntryButton context, boolean enabled, ItemEntry settings, TradeSession timer, int ticks) {
        this.context = context;
        this.enabled = enabled;
        this.settings = settings;
        this.timer = timer;
        this.ticks = ticks;
    }

    @Override
    public void handle(Stateful event) {
        // The checks run in this order so that settings is known to be non-null before getTarget
        // is called on it; timer has no null check.
        if (!this.enabled) return;

        if (this.settings == null) return;

        if (this.settings.getTarget() == null) return;

        if (this.timer.isBothAccepted()) return;

        this.timer.sendSelection(this.ticks);
    }
}
