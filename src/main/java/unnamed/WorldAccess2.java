/*
 * Declares access to a world's chunks by chunk coordinates, plus entity lookup, tile-entity
 * spawning, dirty tracking, ticking and links to neighbouring instances.
 */
package unnamed;

import java.util.List;

public interface WorldAccess2 {
    Chunk getChunk(int chunkX, int chunkZ);

    Chunk peekChunk(int chunkX, int chunkZ);

    boolean tryInteract(boolean force, LogSink sink);

    boolean isEmpty();

    boolean isDirty();

    String getName();

    List findEntities(CreatureType category, int x, int y, int z);

    BlockCoord spawnTileEntity(World2 world, String name, int x, int y, int z);

    int getLoadedCount();

    void markChunkDirty(int chunkX, int chunkZ);

    void tick();

    boolean isLoaded(int chunkX, int chunkZ);

    void addNeighbor(WorldAccess2 other, int chunkX, int chunkZ);
}
