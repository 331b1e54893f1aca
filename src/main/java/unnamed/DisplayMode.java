package unnamed;

public enum DisplayMode {
    NUMBER, PERCENTAGE;
}
