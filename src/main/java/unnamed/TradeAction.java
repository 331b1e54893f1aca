package unnamed;

public enum TradeAction {
    BUY,
    SELL,
    GET,
    UPDATE;

    public final int id = ordinal();
}
