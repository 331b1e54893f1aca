package unnamed;

/**
 * A yes / no question: tells its callback the answer and the id of the question.
 */
public class SelectionScreen extends WidgetScreen {
    protected final ConfirmCallback callback;
    protected final String title;
    protected final String message;
    protected final int actionId;
    protected String yesText = "Yes";
    protected String noText = "No";

    public SelectionScreen(ConfirmCallback callback, String title, String message, int actionId) {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.actionId = actionId;
    }

    public SelectionScreen(ConfirmCallback callback, String title, String message, String yesText, String noText, int actionId) {
        this(callback, title, message, actionId);
        this.yesText = yesText;
        this.noText = noText;
    }

    @Override
    public void initComponents() {
        this.setupButtons();
    }

    public void setupButtons() {
        this.buttons.add(new ButtonWidget2(0, this.width / 2 - 155, this.height / 6 + 96, 150, 20, this.yesText));
        this.buttons.add(new ButtonWidget2(1, this.width / 2 + 5, this.height / 6 + 96, 150, 20, this.noText));
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button) {
        this.callback.onStateChanged(button.id == 0, this.actionId);
    }

    /** Starts the integrated server on the named save. */
    public void loadWorld(String worldName) {
        this.game.displayLoadScreen(worldName, worldName, null);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 90, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
