package unnamed;

/**
 * The kinds of asset in an {@link AssetListPacket}.
 */
public enum ElementKind {
    GUI,
    IMAGE,
    TEXT
}
