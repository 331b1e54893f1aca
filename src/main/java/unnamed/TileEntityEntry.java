package unnamed;

public class TileEntityEntry {
}
