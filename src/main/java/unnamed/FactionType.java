package unnamed;

public enum FactionType {
    PLAYER,
    FACTION;
}
