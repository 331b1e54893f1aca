package unnamed;

public enum PlayerSleepResult {
}
