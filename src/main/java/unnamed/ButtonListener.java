package unnamed;

/**
 * The loading screen's cancel button: stops the connecting and goes back.
 */
class ButtonListener implements Listener {

    private final LoadingScreen2 screen;

    ButtonListener(LoadingScreen2 screen) {
        this.screen = screen;
    }

    @Override
    public void handle(Stateful event) {
        LoadingScreen2.setLoading(this.screen, true);
        ClientHandler connection = LoadingScreen2.getPanel(this.screen);
        if (connection != null) {
            connection.closeChannel(new NamedCopyable("Aborted"));
        }
        LoadingScreen2.getGame(this.screen).displayScreen(LoadingScreen2.getParent(this.screen));
    }
}
