package unnamed;

/**
 * The market's requests and answers; the id on the wire is the constant's place.
 */
public enum RequestType {
    OPEN,
    OPEN_CATEGORY,
    GET_CATEGORY_ITEMS,
    BUY,
    SELL;

    public final int id = this.ordinal();

    public static RequestType fromId(int id) {
        return id >= 0 && id < values().length ? values()[id] : null;
    }
}
