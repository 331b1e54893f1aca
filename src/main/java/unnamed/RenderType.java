package unnamed;

public class RenderType {
}
