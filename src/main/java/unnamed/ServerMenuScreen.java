package unnamed;

public class ServerMenuScreen {
}
