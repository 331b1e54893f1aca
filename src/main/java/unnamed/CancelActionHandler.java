package unnamed;

/** The red button of the move screen: closes the screen without sending anything. */
class CancelActionHandler implements PostProcessor {
    final MoveAction owner;

    CancelActionHandler(MoveAction owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        MoveAction.getGame(this.owner).closeScreen();
    }
}
