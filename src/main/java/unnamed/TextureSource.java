package unnamed;

public class TextureSource {
}
