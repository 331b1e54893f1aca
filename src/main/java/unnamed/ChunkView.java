package unnamed;

public interface ChunkView
{
    void setCurrent(EntityPlayer2 player);

    EntityPlayer2 getCurrent();

    ConnectionList lookup(EntityPlayer2 player);

    void setHandle(ConnectionList rootChunkManager);

    void setListener(StackPair observingListener);

    void setOptions(ItemStack2 chunkLoaderOptions);
}
