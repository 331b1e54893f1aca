package unnamed;

/** The button of the colour sequence screen: closes the screen. */
class ButtonAction2 implements PostProcessor {
    final ColorSequenceScreen owner;

    ButtonAction2(ColorSequenceScreen owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful stateful) {
        ColorSequenceScreen.getMinecraft(this.owner).closeScreen();
    }
}
