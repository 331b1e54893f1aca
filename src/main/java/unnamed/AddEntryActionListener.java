package unnamed;

/**
 * Sends the name typed in an {@link AddEntryScreen} to the lobby server, to be added to or removed from the list.
 */
class AddEntryActionListener implements PostProcessor
{
    final AddEntryScreen screen;

    AddEntryActionListener(final AddEntryScreen screen) {
        this.screen = screen;
    }

    @Override
    public void handle(final Stateful stateful) {
        String name = AddEntryScreen.getTextField(this.screen).getTextField().getText().trim();
        if (name.isEmpty()) {
            return;
        }
        ConnectionManager.getInstance().sendPacket(new PlayerListPacket(AddEntryScreen.getMode(this.screen), name));
        AddEntryScreen.setInput(this.screen, name);
        AddEntryScreen.getTextField(this.screen).getTextField().setText("");
    }
}
