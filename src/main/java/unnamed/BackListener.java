package unnamed;

/** The button of the server status screen: back to the main menu. */
class BackListener implements PostProcessor {
    final ServerStatusScreen owner;

    BackListener(ServerStatusScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        this.owner.minecraft.displayGuiScreen(new GuiSettingsScreen());
    }
}
