package unnamed;

public class BlockRegistry {
}
