package unnamed;

public class BlockBush2 extends Block {
}
