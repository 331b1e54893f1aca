package unnamed;

/**
 * Closes an {@link AddEntryScreen}.
 */
class AddEntryCloseListener implements PostProcessor
{
    final AddEntryScreen screen;

    AddEntryCloseListener(final AddEntryScreen screen) {
        this.screen = screen;
    }

    @Override
    public void handle(final Stateful stateful) {
        AddEntryScreen.getGame(this.screen).displayGuiScreen((WidgetScreen) null);
    }
}
