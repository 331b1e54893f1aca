package unnamed;

class RemoveEntryAction implements Listener {
    final SessionController owner;
    private final BaseScreen entry;

    RemoveEntryAction(SessionController sessionController, BaseScreen baseScreen) {
        this.owner = sessionController;
        this.entry = baseScreen;
    }

    @Override
    public void handle(Event event) {
        Minecraft.getScreenManager().open(new AddEntryScreen(ActionType.REMOVE, this.entry));
    }
}
