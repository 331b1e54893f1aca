package unnamed;

/**
 * The main menu's last button: quits the game.
 */
class ButtonHandler implements PostProcessor {
    final GuiSettingsScreen owner;

    ButtonHandler(GuiSettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        this.owner.mc.shutdown();
    }
}
