package unnamed;

/** What the player does while holding the use key with an item. */
public enum EnumAction {
    none, eat, drink, block, bow;
}
