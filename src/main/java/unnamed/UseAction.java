package unnamed;

public enum UseAction {
}
