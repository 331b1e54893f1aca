package unnamed;

public enum ChatVisibility {
    HIDDEN, SYSTEM;
}
