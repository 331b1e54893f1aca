package unnamed;

public class TextureMetadata {
}
