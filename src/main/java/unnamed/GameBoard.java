package unnamed;

public class GameBoard {
}
