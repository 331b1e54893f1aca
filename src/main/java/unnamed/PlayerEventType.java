package unnamed;

public enum PlayerEventType {
}
