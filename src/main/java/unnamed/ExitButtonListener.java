/*
 * On an event, this applies the screen's settings, saves the client, and then closes the game
 * instance tied to that screen.
 */
package unnamed;

class ExitButtonListener implements Listener {
    final SettingsScreen screen;
    
    ExitButtonListener(SettingsScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public void handle(Stateful event) {
        screen.applySettings();
        Client.getInstance().save();
        SettingsScreen.getGameInstance(screen).close();
    }
}
