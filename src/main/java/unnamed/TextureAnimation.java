package unnamed;

public class TextureAnimation {
}
