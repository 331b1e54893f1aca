package unnamed;

public class ServerEntry3 {
}
