package unnamed;

public interface IGuiListEntry {
}
