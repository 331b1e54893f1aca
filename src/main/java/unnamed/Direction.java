package unnamed;

public enum Direction {
}
