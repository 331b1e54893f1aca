package unnamed;

public class RenderGroupParser {
}
