package unnamed;

public enum ToggleSource {
}
