package unnamed;

public class PistonMovingBlock extends Block {
}
