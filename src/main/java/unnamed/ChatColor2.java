package unnamed;

public enum ChatColor2 {
    GREEN, ORANGE, RED, YELLOW;
}
