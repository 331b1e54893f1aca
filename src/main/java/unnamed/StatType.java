package unnamed;

public enum StatType {
    PERFORM_RESPAWN,
    REQUEST_STATS,
    OPEN_INVENTORY_ACHIEVEMENT;

    public static StatType[] all() {
        return values();
    }

    public static int indexOf(StatType type) {
        return type.ordinal();
    }
}
