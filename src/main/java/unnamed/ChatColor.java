package unnamed;

public enum ChatColor {
    BLUE, DARK_GRAY, DARK_PURPLE, DARK_RED, GRAY, GRAY_BLUR, GREEN, ORANGE, RED, WHITE, YELLOW;
}
