package unnamed;

/** The first button of the in-game menu: back to the game. */
class TopMenuAction implements Listener {
    final SettingsScreen2 owner;

    TopMenuAction(SettingsScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        this.owner.game.closeScreen();
    }
}
