package unnamed;

/** What a player does to an entity: interact with it or attack it. */
public enum SlotType {
    INTERACT, ATTACK;

    private static final SlotType[] VALUES = values();

    public static SlotType[] getValues() {
        return VALUES;
    }

    public static int getIndex(SlotType type) {
        return type.ordinal();
    }
}
