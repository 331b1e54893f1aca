package unnamed;

public class ClientGame {
}
