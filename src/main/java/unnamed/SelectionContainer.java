package unnamed;

/**
 * A container whose player picks one of several offers by index; the server sets the pick that the
 * client sends. No container of the program extends it yet: the trading container that would is missing.
 */
public abstract class SelectionContainer extends Container {
    public abstract void setSelectedIndex(int index);
}
