package unnamed;

public class RenderDispatcher {
}
