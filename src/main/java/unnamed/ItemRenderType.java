package unnamed;

public enum ItemRenderType {
    CLASSIC
}
