package unnamed;

/** Shows an error with its title and message, and leads back to the main menu. */
public class ErrorScreen extends WidgetScreen {
    private final String title;
    private final String message;

    public ErrorScreen(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public void initGui() {
        this.buttons.clear();
        this.buttons.add(new ButtonWidget2(0, this.width / 2 - 100, 140, I18n.translate("gui.toMenu")));
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button) {
        if (button.id == 0) {
            this.game.displayScreen(new GuiSettingsScreen());
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 90, 0xFFFFFF);
        this.drawCenteredString(this.fontRenderer, this.message, this.width / 2, 110, 0xFFFFFF);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
