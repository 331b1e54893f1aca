package unnamed;

public class GuiChat {
}
