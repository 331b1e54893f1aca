package unnamed;

import java.util.concurrent.Callable;

/**
 * A crash report detail: whether the chunk being set up is a start chunk of the structure.
 */
class StatusCallable2 implements Callable {
    final StructureFeature feature;
    private final int chunkX;
    private final int chunkZ;

    StatusCallable2(StructureFeature feature, int chunkX, int chunkZ) {
        this.feature = feature;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    @Override
    public Object call() throws Exception {
        return String.valueOf(this.feature.isStartChunk(this.chunkX, this.chunkZ));
    }
}
