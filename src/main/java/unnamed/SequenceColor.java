package unnamed;

public enum SequenceColor {
    BLACK, GREEN, RED;
}
