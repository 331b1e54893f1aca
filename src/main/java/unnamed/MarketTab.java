package unnamed;

public enum MarketTab {
    MARKET,
    MY_ITEMS,
    PROFILE;

    public String getLabel() {
        return name().charAt(0) + name().substring(1).toLowerCase().replace('_', ' ');
    }
}
