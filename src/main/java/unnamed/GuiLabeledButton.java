package unnamed;

public class GuiLabeledButton {
}
