package unnamed;

public class TextureManager2 {
}
