package unnamed;

/**
 * On each event, which it ignores, sends a click on button 0 for the current controller's window
 * through the screen's client.
 */
class ScreenListener implements PostProcessor
{
    final ProgressScreen3 outer;

    ScreenListener(ProgressScreen3 screen)
    {
        this.outer = screen;
    }

    @Override
    public void handle(Stateful evt)
    {
        ProgressScreen3.getMinecraft(outer).playerController.sendButtonClick(ProgressScreen3.getController().windowId, 0);
    }
}
