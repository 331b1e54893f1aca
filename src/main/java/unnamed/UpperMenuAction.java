package unnamed;

/** The second button of the in-game menu: the options, which come back to the menu. */
class UpperMenuAction implements Listener {
    final SettingsScreen2 owner;

    UpperMenuAction(SettingsScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        this.owner.game.displayScreen(new OptionsScreen2(this.owner, this.owner.game.settings));
    }
}
