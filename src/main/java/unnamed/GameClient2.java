package unnamed;

public class GameClient2 {
}
