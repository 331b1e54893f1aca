package unnamed;

class ExitButtonListener implements Listener {
    final SettingsScreen screen;
    
    ExitButtonListener(SettingsScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public void handle(Event event) {
        screen.applySettings();
        ClientGame.getInstance().save();
        SettingsScreen.getGameInstance(screen).close();
    }
}
