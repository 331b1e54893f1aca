package unnamed;

public class Window {
}
