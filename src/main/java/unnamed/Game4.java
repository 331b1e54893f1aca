package unnamed;

public final class Game4 {
}
