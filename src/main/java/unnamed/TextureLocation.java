package unnamed;

public class TextureLocation {
}
