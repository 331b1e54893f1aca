package unnamed;

/** The third button of the in-game menu: the shader options, which come back to the menu. */
class LowerMenuAction implements Listener {
    final SettingsScreen2 owner;

    LowerMenuAction(SettingsScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        this.owner.game.displayScreen(new VideoSettingsScreen2(this.owner, this.owner.game.settings));
    }
}
