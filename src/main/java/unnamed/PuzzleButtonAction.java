package unnamed;

/** The button under the lobby's slot draw: once every cell is revealed it closes the screen. */
class PuzzleButtonAction implements Listener {
    final PuzzleScreen screen;

    PuzzleButtonAction(PuzzleScreen screen) {
        this.screen = screen;
    }

    @Override
    public void handle(Stateful event) {
        if (PuzzleScreen.isFinished(this.screen)) {
            Minecraft.getMinecraft().closeScreen();
        }
    }
}
