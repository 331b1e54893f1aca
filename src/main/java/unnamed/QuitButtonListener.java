/*
 * On handle, sends a QUIT packet through the shared ConnectionManager, then shuts down the held
 * screen's client.
 */
package unnamed;

class QuitButtonListener implements PostProcessor
{
    final SettingsScreen2 game;
    
    QuitButtonListener(final SettingsScreen2 game) {
        this.game = game;
    }
    
    @Override
    public void handle(final Stateful source) {
        ConnectionManager.getInstance().sendPacket(new QuitPacket(PlayerEventType.QUIT));
        this.game.client.shutdown();
    }
}
