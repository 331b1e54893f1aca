/*
 * Passes every event it receives to the settings screen's handler, ignoring the event itself.
 */
package unnamed;

class SettingsListener implements Listener {
    final GuiSettingsScreen screen;

    SettingsListener(GuiSettingsScreen guiSettingsScreen) {
        screen = guiSettingsScreen;
    }

    @Override
    public void handle(Stateful event) {
        screen.handler.handleAction();
    }
}
