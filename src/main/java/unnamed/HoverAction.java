package unnamed;

public enum HoverAction {
    SHOW_ITEM;
}
