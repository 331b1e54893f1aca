/*
 * Listener that, whatever event arrives, shows an AddEntryScreen in ActionType.REMOVE mode built
 * around the OverlayScreen it was given.
 */
package unnamed;

class RemoveEntryAction implements Listener {
    final ServerListEntry owner;
    private final OverlayScreen entry;

    RemoveEntryAction(ServerListEntry sessionController, OverlayScreen baseScreen) {
        this.owner = sessionController;
        this.entry = baseScreen;
    }

    @Override
    public void handle(Stateful event) {
        Minecraft.getMinecraft().displayScreen(new AddEntryScreen(ActionType.REMOVE, this.entry));
    }
}
