package unnamed;

public enum TexGenCoord {
    S,
    T,
    R,
    Q
}
