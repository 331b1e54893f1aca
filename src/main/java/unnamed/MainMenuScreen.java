package unnamed;

/**
 * The first screen: single player (the saved worlds), multiplayer (the server list), options and quit.
 */
public class MainMenuScreen extends WidgetScreen {
    public Minecraft screenHost;

    @Override
    public void initComponents() {
        this.screenHost = this.game;
        int left = this.width / 2 - 100;
        int top = this.height / 4 + 48;
        this.addWidget(new GuiButton("Singleplayer", left, top, 200, 20, null).setNoLabel(true).setListener(new EventForwarder(this)));
        this.buttons.add(new ButtonWidget2(1, left, top + 24, 200, 20, "Multiplayer"));
        this.buttons.add(new ButtonWidget2(2, left, top + 48, 98, 20, "Options"));
        this.buttons.add(new ButtonWidget2(3, left + 102, top + 48, 98, 20, "Quit Game"));
    }

    @Override
    protected void onFocusChanged(ButtonWidget2 button) {
        switch(button.id) {
        case 1:
            this.screenHost.displayGuiScreen(new ServerListScreen());
            break;
        case 2:
            this.screenHost.displayGuiScreen(new OptionsScreen2(this, this.screenHost.gameSettings));
            break;
        case 3:
            this.screenHost.shutdown();
            break;
        default:
            break;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, "Main Menu", this.width / 2, this.height / 4, 16777215);
        this.setWidgetPosition(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
