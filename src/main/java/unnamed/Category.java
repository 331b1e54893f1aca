package unnamed;

public enum Category {
    SUGGEST_COMMAND;
}
