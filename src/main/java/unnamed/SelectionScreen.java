package unnamed;

/**
 * A yes / no question (the first commit's ConfirmScreen2) whose buttons a subclass may lay out anew.
 */
public class SelectionScreen extends ConfirmScreen2 {

    public SelectionScreen(StateListener callback, String title, String message, int actionId) {
        super(callback, title, message, actionId);
    }

    public SelectionScreen(StateListener callback, String title, String message, String yesText, String noText, int actionId) {
        super(callback, title, message, yesText, noText, actionId);
    }

    @Override
    public void initScreen() {
        this.setupButtons();
    }

    public void setupButtons() {
        super.initScreen();
    }

    /** Starts the integrated server on the named save. */
    public void loadWorld(String worldName) {
        this.game.displayLoadScreen(worldName, worldName, null);
    }
}
