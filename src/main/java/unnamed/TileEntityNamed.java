package unnamed;

public class TileEntityNamed {
}
