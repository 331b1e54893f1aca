package unnamed;

public class Entity4 extends AbstractPlayer {
}
