package unnamed;

public class DoublePlantBlock extends Block {
}
