package unnamed;

public class TileEntityProvider {
}
