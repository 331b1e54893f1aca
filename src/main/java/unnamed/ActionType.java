package unnamed;

public enum ActionType {
    ADD, ATTACK, INTERACT, REMOVE, UPDATE;
}
