package unnamed;

public class RenderManager {
}
