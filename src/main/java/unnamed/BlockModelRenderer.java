package unnamed;

public class BlockModelRenderer {
}
