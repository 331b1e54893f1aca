package unnamed;

class EventForwarder implements PostProcessor {

    final MainMenuScreen owner;

    EventForwarder(MainMenuScreen screen) {
        owner = screen;
    }

    @Override
    public void handle(Stateful event) {
        owner.screenHost.openScreen(new WorldSelectionScreen(owner));
    }
}
