package unnamed;

/**
 * A row of a scrolling list: draws itself and takes the clicks on it.
 */
public interface IGuiListEntry {
    void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, VertexBatch batch, int mouseX, int mouseY, boolean selected);

    boolean mouseClicked(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY);

    void mouseReleased(int slotIndex, int mouseX, int mouseY, int button, int relativeX, int relativeY);
}
