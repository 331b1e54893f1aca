package unnamed;

public class ServerOwner {
}
