package unnamed;

public enum ThemeType {
    BETTING,
    RESULT,
    LAUNCH_RESULT;
}
