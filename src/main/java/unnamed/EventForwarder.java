/*
 * Handles each event by making the owning settings screen open a world-selection screen.
 */
package unnamed;

class EventForwarder implements PostProcessor {

    final GuiSettingsScreen owner;

    EventForwarder(GuiSettingsScreen screen) {
        owner = screen;
    }

    @Override
    public void handle(Stateful event) {
        // The event argument is never read, so every call opens a new screen.
        owner.mc.openScreen(new WorldSelectionScreen(owner));
    }
}
