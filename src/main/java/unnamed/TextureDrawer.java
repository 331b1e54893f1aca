package unnamed;

public class TextureDrawer {
}
