package unnamed;

public enum ElementType {
    COUNTDOWN, TEXT, FRACTIONNED_TEXT;
}
