package unnamed;

public class BlockRendererDispatcher {
}
