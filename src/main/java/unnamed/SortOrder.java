package unnamed;

public enum SortOrder {
    NORMAL,
    CROISSANT,
    DECROISSANT,
    RÉCENT;

    public SortOrder next() {
        SortOrder[] orders = values();
        return orders[(ordinal() + 1) % orders.length];
    }

    public String getLabel() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }
}
