package unnamed;

public class TextureManager {
}
