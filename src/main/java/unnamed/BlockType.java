package unnamed;

public class BlockType {
}
