package unnamed;

public enum MarketAction {
    OPEN,
    UPDATE,
    INFO_PROFILE,
    BUY,
    GET,
    SELL;

    public int getId() {
        return ordinal();
    }

    public static MarketAction fromId(int id) {
        MarketAction[] actions = values();
        return id >= 0 && id < actions.length ? actions[id] : null;
    }
}
