package unnamed;

import java.util.List;

/** Decides how the world's chunk meshes are rebuilt: it makes the chunk renderers and runs their rebuilds each frame. */
public interface ChunkRenderer2 {

    void addEntity(Source3 source, CreatureEntity entity);

    boolean removeEntity(Source3 source, CreatureEntity entity, boolean flag);

    void dispose();

    void flush();

    void begin();

    void update();

    void finish();

    void reset();

    RenderChunk createChunk(World2 world, List list, int x, int y, int z, int extent);

    void prepare();
}
