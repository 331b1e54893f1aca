package unnamed;

/** The third button of the in-game menu: goes back to the game. */
class OwnerActionListener implements PostProcessor {
    final MenuScreen owner;

    OwnerActionListener(MenuScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        this.owner.game.closeScreen();
    }
}
