package unnamed;

public class GuiComponent {
}
