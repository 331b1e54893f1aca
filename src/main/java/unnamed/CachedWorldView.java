/*
 * Caches block and combined-light lookups for a 20×20×20 box whose low corner is the first corner
 * minus the margin c1, and falls back on the world when the caches are absent. initCaches takes
 * arrays from the shared static pools and resets them, and each read fills its slot on first use.
 * releaseCaches hands the arrays back and drops them, so later reads go straight to the world
 * again. Metadata and block-entity reads are not cached.
 */
package unnamed;

import java.util.Arrays;

public class CachedWorldView extends ChunkCache3 {

    /**
     * Both pools are shared by every instance, so arrays one view releases may be handed to
     * another; initCaches clears them before use.
     */
    public static ArrayPool intArrayPool = new ArrayPool(int.class, 16);
    public static ArrayPool blockArrayPool = new ArrayPool(Block.class, 16);
    public static final int CACHE_SIZE = 20 * 20 * 20;
    public WorldAccess world2;
    public BlockPos origin;
    public int[] lightCache;
    public Block[] blockCache;

    public CachedWorldView(World2 world, int x1, int y1, int z1, int x2, int y2, int z2, int c1) {
        super(world, x1, y1, z1, x2, y2, z2, c1);
        this.world2 = world;
        this.origin = new BlockPos(x1 - c1, y1 - c1, z1 - c1);
    }

    public int getCombinedLight(int x, int y, int z, int min) {
        if (this.lightCache == null) {
            int value = this.world2.getCombinedLight(x, y, z, min);
            if (ArrayUtils2.isCachingEnabled() && !this.getBlockState(x, y, z).isTransparent()) {
                value = NearbyEntityTracker.maxLevelAt(x, y, z, value);
            }

            return value;
        } else {
            int idx = this.indexOf(x, y, z);
            int value = this.lightCache[idx];
            // -1 marks a slot not yet read; initCaches fills every slot with it.
            if (value == -1) {
                value = this.world2.getCombinedLight(x, y, z, min);
                if (ArrayUtils2.isCachingEnabled() && !this.getBlockState(x, y, z).isTransparent()) {
                    value = NearbyEntityTracker.maxLevelAt(x, y, z, value);
                }

                this.lightCache[idx] = value;
            }

            return value;
        }
    }

    public Block getBlockState(int x, int y, int z) {
        if (this.blockCache == null) {
            return this.world2.getBlockState(x, y, z);
        } else {
            int index = this.indexOf(x, y, z);
            Block blockState = this.blockCache[index];
            // null marks an unread slot, so a block the world returns as null is fetched again on
            // every call.
            if (blockState == null) {
                blockState = this.world2.getBlockState(x, y, z);
                this.blockCache[index] = blockState;
            }

            return blockState;
        }
    }

    /**
     * x is the slowest axis, then z, then y: offset (1, 2, 3) from origin gives 1·400 + 3·20 + 2 =
     * 462. Each offset must lie in 0..19 for the index to fall inside the 8000 slots.
     */
    public int indexOf(int x, int y, int z) {
        int dx = x - this.origin.getX();
        int dy = y - this.origin.getY();
        int dz = z - this.origin.getZ();
        return dx * 20 * 20 + dz * 20 + dy;
    }

    public void initCaches() {
        if (this.lightCache == null) {
            this.lightCache = (int[]) intArrayPool.obtain(CACHE_SIZE);
        }

        // Pooled arrays may still hold an earlier user's values, so the fill runs even when this
        // view already held the array.
        Arrays.fill(this.lightCache, -1);
        if (this.blockCache == null) {
            this.blockCache = (Block[]) blockArrayPool.obtain(CACHE_SIZE);
        }

        Arrays.fill(this.blockCache, null);
    }

    public void prepareCaches() {
        this.initCaches();
    }

    public void clearCaches() {
        this.releaseCaches();
    }

    public int getMetadata(int x, int y, int z) {
        return this.getBlockMeta(x, y, z);
    }

    public TileEntity getBlockEntity(int x, int y, int z) {
        return this.getTileEntity(x, y, z);
    }

    public void releaseCaches() {
        intArrayPool.release(this.lightCache);
        this.lightCache = null;
        blockArrayPool.release(this.blockCache);
        this.blockCache = null;
    }
}
