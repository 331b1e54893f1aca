package unnamed;

public class ServerEntry {
}
