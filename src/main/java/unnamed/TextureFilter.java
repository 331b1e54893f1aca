package unnamed;

public interface TextureFilter {
}
