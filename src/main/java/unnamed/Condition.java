package unnamed;

public enum Condition {
    FILE;
}
