package unnamed;

public class RenderPassRegistry {
}
