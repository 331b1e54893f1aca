package unnamed;

public enum ActionType {
    ADD, REMOVE, UPDATE;
}
