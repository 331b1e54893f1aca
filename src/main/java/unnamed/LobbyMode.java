package unnamed;

public enum LobbyMode {
    JOIN,
    OPEN,
    ANIMATION;

    public int getId() {
        return ordinal();
    }

    public static LobbyMode fromId(int id) {
        LobbyMode[] modes = values();
        return id >= 0 && id < modes.length ? modes[id] : null;
    }
}
