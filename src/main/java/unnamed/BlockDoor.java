package unnamed;

public class BlockDoor extends Block {
}
