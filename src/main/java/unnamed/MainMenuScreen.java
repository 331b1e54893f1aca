package unnamed;

public class MainMenuScreen {
}
