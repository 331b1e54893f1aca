package unnamed;

public enum DirectionVector {
}
