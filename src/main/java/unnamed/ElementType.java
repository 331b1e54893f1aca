package unnamed;

public enum ElementType {
    COUNTDOWN, TEXT;
}
