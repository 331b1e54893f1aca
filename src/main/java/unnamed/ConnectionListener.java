/*
 * Post-processing callback that, for any event it receives, makes the given status screen's client
 * display a new GuiSettingsScreen.
 */
package unnamed;

class ConnectionListener implements PostProcessor
{
    final ServerStatusScreen connection;
    
    ConnectionListener(final ServerStatusScreen gui) {
        super();
        this.connection = gui;
    }
    
    @Override
    public void handle(final Stateful event) {
        this.connection.client.displayScreen(new GuiSettingsScreen());
    }
}
