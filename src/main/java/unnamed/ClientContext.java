package unnamed;

public class ClientContext {
}
