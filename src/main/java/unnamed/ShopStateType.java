package unnamed;

public enum ShopStateType {
    INVENTORY,
    UPDATE,
    SELECTION,
    MONEY,
    PB,
    ACCEPT,
    CLOSE;

    public int getId() {
        return ordinal();
    }

    public static ShopStateType byId(int id) {
        ShopStateType[] types = values();
        return id >= 0 && id < types.length ? types[id] : null;
    }
}
