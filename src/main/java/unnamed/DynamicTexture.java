package unnamed;

public class DynamicTexture {
}
