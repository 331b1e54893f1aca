/*
 * Listener that, on any event, has the owning screen's client display a new SettingsScreen.
 */
package unnamed;

class ServerEventListener implements Listener {
    final SettingsScreen2 owner;

    ServerEventListener(SettingsScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful event) {
        this.owner.client.displayScreen(new SettingsScreen());
    }
}
