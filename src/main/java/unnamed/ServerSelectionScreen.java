package unnamed;

public class ServerSelectionScreen {
}
