package unnamed;

/**
 * The chunk that a provider hands out where none is loaded: all air, and it keeps nothing.
 */
public class EmptyChunk extends Chunk {
    public EmptyChunk(World2 world, int x, int z) {
        super(world, x, z);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean setBlock(int x, int y, int z, Block block, int meta) {
        return false;
    }

    @Override
    public boolean setBlockMeta(int x, int y, int z, int meta) {
        return false;
    }

    @Override
    public void addTileEntity(TileEntity tile) {
    }

    @Override
    public void addEntity(Entity entity) {
    }

    @Override
    public boolean tryUnload(boolean all) {
        return false;
    }
}
