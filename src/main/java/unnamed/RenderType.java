package unnamed;

public enum RenderType {
    GUI,
    IMAGE,
    TEXT
}
