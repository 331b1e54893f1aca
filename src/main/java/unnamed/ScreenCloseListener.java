/*
 * Once the owning screen's countdown has reached zero or gone below it, this respawns the client
 * player and closes the screen by displaying null.
 */
package unnamed;

/**
 * Postprocessor for screen close.
 */
class ScreenCloseListener implements PostProcessor {

    final CountdownScreen3 owner;

    ScreenCloseListener(CountdownScreen3 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        // While any countdown remains, the event is ignored.
        if (CountdownScreen3.getCountdown(owner) > 0) {
            return;
        }
        owner.client.player.respawnPlayer();
        owner.client.displayScreen((WidgetScreen) null);
    }
}
