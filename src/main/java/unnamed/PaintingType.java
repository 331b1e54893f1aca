package unnamed;

public enum PaintingType {
}
