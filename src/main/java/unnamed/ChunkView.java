/*
 * Contract for an object that tracks a current player, maps a player to a ConnectionList, and
 * receives a handle, a listener and options through setters.
 */
package unnamed;

public interface ChunkView
{
    void setCurrent(AbstractPlayer player);

    AbstractPlayer getCurrent();

    ConnectionList lookup(AbstractPlayer player);

    void setHandle(ConnectionList rootChunkManager);

    void setListener(StackPair observingListener);

    void setOptions(ItemStack chunkLoaderOptions);
}
