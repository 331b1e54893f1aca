package unnamed;

public enum OptionCategory {
    AVERFIGHT, MASTER;
}
