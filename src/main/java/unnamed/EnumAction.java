package unnamed;

public enum EnumAction {
    block, bow, drink, eat, none;
}
