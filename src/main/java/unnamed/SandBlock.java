package unnamed;

public class SandBlock extends Block {
}
