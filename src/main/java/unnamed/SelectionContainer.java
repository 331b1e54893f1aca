package unnamed;

/**
 * A container whose player picks one of several offers by index; the server sets the pick that the
 * client sends. The trading container (FurnaceContainer2) takes it as its progress.
 */
public abstract class SelectionContainer extends Container {
    public abstract void updateProgress(int index);

    public void setSelectedIndex(int index) {
        this.updateProgress(index);
    }
}
