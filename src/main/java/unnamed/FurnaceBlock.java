package unnamed;

public class FurnaceBlock extends Block {
}
