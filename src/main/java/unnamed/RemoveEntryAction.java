package unnamed;

class RemoveEntryAction implements Listener {
    final ServerListEntry owner;
    private final BaseScreen entry;

    RemoveEntryAction(ServerListEntry sessionController, BaseScreen baseScreen) {
        this.owner = sessionController;
        this.entry = baseScreen;
    }

    @Override
    public void handle(Stateful event) {
        Minecraft.getScreenManager().open(new AddEntryScreen(ActionType.REMOVE, this.entry));
    }
}
