package unnamed;

public class Game2 {
}
