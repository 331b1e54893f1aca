package unnamed;

/** How an item is drawn in a screen. */
public enum ItemTransform {
    CLASSIC;
}
