package unnamed;

public class ProgressTileEntity {
}
