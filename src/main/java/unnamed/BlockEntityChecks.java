/*
 * Reports whether the world position holds a TileEntity block entity.
 */
package unnamed;

public class BlockEntityChecks {

    public static boolean isBlockEntityAt(World world, int x, int y, int z) {
        return (world.getBlockEntity(x, y, z) instanceof TileEntity);
    }
}
