package unnamed;

public class RedstoneBlockBase extends Block {
}
