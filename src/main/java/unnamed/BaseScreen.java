package unnamed;

public class BaseScreen {
}
