package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * The base world: blocks and their metadata by position through the chunks of its chunk source,
 * tile entities, entities, time and weather, light and height queries, collision boxes, block
 * updates, and the sounds and particles that it hands on to its listeners.
 */
public abstract class World2 implements WorldAccess {
    private static int[] flags = new int[0];

    public boolean isRemote;
    public final Random rand = new Random();
    public final Random random = this.rand;
    public Difficulty difficulty = Difficulty.NORMAL;
    public final ResourceKey provider;
    public final ResourceKey dimension;
    public final ResourceKey worldSettings;
    public final Profiler2 profiler;
    protected final SaveHandler regionStore;
    protected PlayerData worldInfo;
    public DataStorage mapStorage;
    public final Weather weather = new Weather(this);
    /** The villages found around the players; the server world ticks them. */
    public final VillageCollection villageCollection = new VillageCollection(this);
    protected ComponentRegistry inventory;
    protected WorldAccess2 chunkSource;
    public final List loadedEntities = new ArrayList();
    public final List unloadedEntities = new ArrayList();
    public final List loadedTileEntities = new ArrayList();
    public final List playerEntities = new ArrayList();
    protected final List listeners = new ArrayList();
    /** The client's renderer of this world, handed its block and range changes. */
    public Source3 chunkRenderer;
    protected final Set loadedChunkPositions = new HashSet();
    protected final Set activeChunks = this.loadedChunkPositions;
    protected int updateLCG = new Random().nextInt();
    public int ambientDarkness;
    public float prevRainStrength;
    public float rainStrength;
    public float prevThunderStrength;
    public float thunderStrength;
    /** Whether hostile and peaceful mobs may spawn. */
    public boolean raining = true;
    public boolean thundering = true;
    /** Scheduled block updates run at once while this is set (world generation). */
    public boolean allowUpdates;
    public boolean generatingSpawn;
    /** Saving is off while this is set. */
    public boolean paused;
    /** Ticks left of the sky flash of a lightning strike. */
    public int flashTime;

    /** A server world, kept in the save. */
    public World2(SaveHandler saveHandler, String name, TimedEvent settings, ResourceKey provider, Profiler2 profiler) {
        this(saveHandler, name, settings, provider, profiler, false);
    }

    /** A client world, a copy of what the server sends. */
    public World2(SaveHandler saveHandler, String name, ResourceKey provider, TimedEvent settings, Profiler2 profiler) {
        this(saveHandler, name, settings, provider, profiler, true);
    }

    private World2(SaveHandler saveHandler, String name, TimedEvent settings, ResourceKey provider, Profiler2 profiler, boolean remote) {
        this.isRemote = remote;
        this.regionStore = saveHandler;
        this.profiler = profiler;
        this.provider = this.dimension = this.worldSettings = provider;
        this.mapStorage = new DataStorage(saveHandler);
        this.worldInfo = saveHandler.getWorldInfo();
        if (this.worldInfo == null) {
            this.worldInfo = new PlayerData(settings, name);
        } else {
            this.worldInfo.setWorldName(name);
        }
        provider.setWorld(this);
        this.chunkSource = this.createChunkProvider();
        if (!this.worldInfo.isInitialized()) {
            this.initWorld(settings);
            this.worldInfo.setServerInitialized(true);
        }
        this.calculateInitialSkylight();
    }

    /** The control tables shared by the loops of the world classes. */
    public static int[] checkFlags() {
        return flags;
    }

    public static int[] getFlags() {
        return flags;
    }

    public static int[] getIdArray() {
        return flags;
    }

    public static int[] probe() {
        return flags;
    }

    public static int[] loadFlags() {
        return flags;
    }

    protected abstract WorldAccess2 createChunkProvider();

    protected void initWorld(TimedEvent settings) {
        this.worldInfo.setServerInitialized(true);
    }

    // ---------------------------------------------------------------- chunks

    public WorldAccess2 getChunkProvider() {
        return this.chunkSource;
    }

    public Chunk getChunk(int chunkX, int chunkZ) {
        return this.chunkSource.getChunk(chunkX, chunkZ);
    }

    public Chunk getChunkAt(int chunkX, int chunkZ) {
        return this.getChunk(chunkX, chunkZ);
    }

    public Chunk getChunkFromBlockCoords(int x, int z) {
        return this.getChunk(x >> 4, z >> 4);
    }

    public boolean chunkExists(int chunkX, int chunkZ) {
        return this.chunkSource.isLoaded(chunkX, chunkZ);
    }

    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        return this.chunkExists(chunkX, chunkZ);
    }

    public boolean blockExists(int x, int y, int z) {
        return y >= 0 && y < 256 && this.chunkExists(x >> 4, z >> 4);
    }

    public boolean isBlockLoaded(int x, int y, int z) {
        return this.blockExists(x, y, z);
    }

    /** Whether every chunk that the box touches is loaded. */
    public boolean isAreaLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (maxY < 0 || minY >= 256) {
            return false;
        }
        for (int cx = minX >> 4; cx <= maxX >> 4; ++cx) {
            for (int cz = minZ >> 4; cz <= maxZ >> 4; ++cz) {
                if (!this.chunkExists(cx, cz)) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isAreaLoaded(int x, int y, int z, int radius) {
        return this.isAreaLoaded(x - radius, y - radius, z - radius, x + radius, y + radius, z + radius);
    }

    public boolean areChunksLoaded(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return this.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ);
    }

    private static boolean inBounds(int x, int y, int z) {
        return x >= -30000000 && z >= -30000000 && x < 30000000 && z < 30000000 && y >= 0 && y < 256;
    }

    // ---------------------------------------------------------------- blocks

    public Block getBlock(int x, int y, int z) {
        if (!inBounds(x, y, z)) {
            return Blocks.AIR;
        }
        return this.getChunk(x >> 4, z >> 4).getBlockState(x & 15, y, z & 15);
    }

    @Override
    public Block getBlockState(int x, int y, int z) {
        return this.getBlock(x, y, z);
    }

    public Block getBlockAt(int x, int y, int z) {
        return this.getBlock(x, y, z);
    }

    @Override
    public int getBlockMeta(int x, int y, int z) {
        if (!inBounds(x, y, z)) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getBlockMeta(x & 15, y, z & 15);
    }

    public int getBlockMetadata(int x, int y, int z) {
        return this.getBlockMeta(x, y, z);
    }

    public int getMetadata(int x, int y, int z) {
        return this.getBlockMeta(x, y, z);
    }

    @Override
    public boolean isAir(int x, int y, int z) {
        return this.getBlock(x, y, z).getMaterial() == Material.AIR;
    }

    public boolean isAirBlock(int x, int y, int z) {
        return this.isAir(x, y, z);
    }

    /**
     * Sets the block and its metadata. Flag 1 notifies the neighbours, flag 2 the listeners
     * (flag 4 keeps a client from re-rendering).
     */
    public boolean setBlock(int x, int y, int z, Block block, int meta, int flag) {
        if (!inBounds(x, y, z)) {
            return false;
        }
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        Block old = chunk.getBlockState(x & 15, y, z & 15);
        int oldMeta = chunk.getBlockMeta(x & 15, y, z & 15);
        if (!chunk.setBlock(x & 15, y, z & 15, block, meta)) {
            return false;
        }
        if (old != block) {
            if (!this.isRemote) {
                old.breakBlock(this, x, y, z, old, oldMeta);
            }
            this.removeTileEntity(x, y, z);
            if (!this.isRemote) {
                block.onBlockAdded(this, x, y, z);
            }
        }
        if ((flag & 2) != 0 && (!this.isRemote || (flag & 4) == 0)) {
            this.markBlockForUpdate(x, y, z);
        }
        if (!this.isRemote && (flag & 1) != 0) {
            this.notifyBlockChange(x, y, z, old);
        }
        return true;
    }

    public boolean setBlock(int x, int y, int z, Block block) {
        return this.setBlock(x, y, z, block, 0, 3);
    }

    public boolean setBlockState(int x, int y, int z, Block block, int meta, int flag) {
        return this.setBlock(x, y, z, block, meta, flag);
    }

    public boolean setBlockWithMeta(int x, int y, int z, Block block, int meta, int flag) {
        return this.setBlock(x, y, z, block, meta, flag);
    }

    public boolean setBlockWithMetadata(int x, int y, int z, Block block, int meta, int flag) {
        return this.setBlock(x, y, z, block, meta, flag);
    }

    public boolean setBlockAndMeta(int x, int y, int z, Block block, int meta, int flag) {
        return this.setBlock(x, y, z, block, meta, flag);
    }

    public boolean setBlockAndMetadata(int x, int y, int z, Block block, int meta, int flag) {
        return this.setBlock(x, y, z, block, meta, flag);
    }

    public boolean setBlockWithFlags(int x, int y, int z, Block block, int meta, int flag) {
        return this.setBlock(x, y, z, block, meta, flag);
    }

    /** Sets only the metadata, with the same flags as {@link #setBlock(int, int, int, Block, int, int)}. */
    public boolean setBlockMetadata(int x, int y, int z, int meta, int flag) {
        if (!inBounds(x, y, z)) {
            return false;
        }
        Block block = this.getBlock(x, y, z);
        if (!this.getChunk(x >> 4, z >> 4).setBlockMeta(x & 15, y, z & 15, meta)) {
            return false;
        }
        if ((flag & 2) != 0 && (!this.isRemote || (flag & 4) == 0)) {
            this.markBlockForUpdate(x, y, z);
        }
        if (!this.isRemote && (flag & 1) != 0) {
            this.notifyBlockChange(x, y, z, block);
        }
        return true;
    }

    public boolean setBlockMeta(int x, int y, int z, int meta, int flag) {
        return this.setBlockMetadata(x, y, z, meta, flag);
    }

    public boolean setMetadata(int x, int y, int z, int meta, int flag) {
        return this.setBlockMetadata(x, y, z, meta, flag);
    }

    public boolean setBlockMetaNotify(int x, int y, int z, int meta, int flag) {
        return this.setBlockMetadata(x, y, z, meta, flag);
    }

    public boolean setMetadataNotify(int x, int y, int z, int meta, int flag) {
        return this.setBlockMetadata(x, y, z, meta, flag);
    }

    public boolean setBlockMetadataWithNotify(int x, int y, int z, int meta, int flag) {
        return this.setBlockMetadata(x, y, z, meta, flag);
    }

    public boolean setBlockToAir(int x, int y, int z) {
        return this.setBlock(x, y, z, Blocks.AIR, 0, 3);
    }

    public boolean setBlockToAir(int x, int y, int z, boolean drop) {
        return this.destroyBlock(x, y, z, drop);
    }

    public boolean removeBlock(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    /** Breaks the block with its sound and particles, dropping its items if asked. */
    public boolean destroyBlock(int x, int y, int z, boolean drop) {
        Block block = this.getBlock(x, y, z);
        if (block.getMaterial() == Material.AIR) {
            return false;
        }
        int meta = this.getBlockMeta(x, y, z);
        this.playAuxSfx(2001, x, y, z, Block.getIdFromBlock(block) + (meta << 12));
        if (drop) {
            block.dropBlockAsItem(this, x, y, z, meta, 0);
        }
        return this.setBlock(x, y, z, Blocks.AIR, 0, 3);
    }

    // ---------------------------------------------------------------- updates

    /** Tells the listeners and the neighbours that a block changed. */
    public void notifyBlockChange(int x, int y, int z, Block block) {
        this.notifyNeighbors(x, y, z, block);
    }

    public void notifyNeighbors(int x, int y, int z, Block block) {
        this.notifyBlockOfNeighborChange(x - 1, y, z, block);
        this.notifyBlockOfNeighborChange(x + 1, y, z, block);
        this.notifyBlockOfNeighborChange(x, y - 1, z, block);
        this.notifyBlockOfNeighborChange(x, y + 1, z, block);
        this.notifyBlockOfNeighborChange(x, y, z - 1, block);
        this.notifyBlockOfNeighborChange(x, y, z + 1, block);
    }

    public void notifyBlocksOfNeighborChange(int x, int y, int z, Block block) {
        this.notifyNeighbors(x, y, z, block);
    }

    /** Tells the six neighbours of the block of a change, all but the one on the given side. */
    public void notifyBlocksOfNeighborChangeExcept(int x, int y, int z, Block block, int side) {
        for (int s = 0; s < 6; ++s) {
            if (s != side) {
                this.notifyBlockOfNeighborChange(x + Facing.offsetX[s], y + Facing.offsetY[s], z + Facing.offsetZ[s], block);
            }
        }
    }

    public void notifyNeighborsOfChange(int x, int y, int z, Block block) {
        this.notifyNeighbors(x, y, z, block);
    }

    public void notifyBlockOfNeighborChange(int x, int y, int z, Block neighbor) {
        if (!this.isRemote) {
            this.getBlock(x, y, z).onNeighborBlockChange(this, x, y, z, neighbor);
        }
    }

    public void notifyBlock(int x, int y, int z, Block neighbor) {
        this.notifyBlockOfNeighborChange(x, y, z, neighbor);
    }

    public void markBlockForUpdate(int x, int y, int z) {
        this.markRendererDirty(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).markBlockForUpdate(x, y, z);
        }
    }

    public void markBlockRangeForRenderUpdate(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markRendererDirty(minX, minY, minZ, maxX, maxY, maxZ);
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    private void markRendererDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        if (this.chunkRenderer == null) {
            return;
        }
        for (int x = minX >> 4; x <= maxX >> 4; ++x) {
            for (int y = minY >> 4; y <= maxY >> 4; ++y) {
                for (int z = minZ >> 4; z <= maxZ >> 4; ++z) {
                    this.chunkRenderer.markDirty(x << 4, y << 4, z << 4);
                }
            }
        }
    }

    public void markRangeDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.markBlockRangeForRenderUpdate(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Without a tick scheduler of its own the world runs the update now, when the area is loaded. */
    public void scheduleBlockUpdate(int x, int y, int z, Block block, int delay) {
        if (this.isAreaLoaded(x, y, z, 8)) {
            Block current = this.getBlock(x, y, z);
            if (current == block && current.getMaterial() != Material.AIR) {
                current.updateTick(this, x, y, z, this.rand);
            }
        }
    }

    public void scheduleBlockUpdate(int x, int y, int z, Block block, int delay, int priority) {
        this.scheduleBlockTick(x, y, z, block, delay, priority);
    }

    public void scheduleUpdate(int x, int y, int z, Block block, int delay, int priority) {
        this.scheduleBlockTick(x, y, z, block, delay, priority);
    }

    public void scheduleUpdate(int x, int y, int z, Block block, int delay) {
        this.scheduleBlockUpdate(x, y, z, block, delay);
    }

    public void scheduleBlockTick(int x, int y, int z, Block block, int delay, int priority) {
        this.scheduleBlockUpdate(x, y, z, block, delay);
    }

    public void addScheduledTick(int x, int y, int z, Block block, int delay, int priority) {
        this.scheduleBlockUpdate(x, y, z, block, delay);
    }

    public boolean isBlockTickScheduled(int x, int y, int z, Block block) {
        return false;
    }

    public boolean processScheduledTicks(boolean force) {
        return false;
    }

    /** Runs the block ticks that are due now. */
    public void flushUpdates() {
        this.processScheduledTicks(false);
    }

    public List getPendingBlockUpdates(Chunk chunk, boolean remove) {
        return null;
    }

    /** Fires a block event at once; the server world queues them for its clients. */
    public void addBlockEvent(int x, int y, int z, Block block, int eventId, int eventParam) {
        if (this.getBlock(x, y, z) == block) {
            block.onBlockEventReceived(this, x, y, z, eventId, eventParam);
        }
    }

    public Block getBlockId(int x, int y, int z) {
        return this.getBlock(x, y, z);
    }

    public Block getBlockIdAt(int x, int z) {
        return this.getTopBlock(x, z);
    }

    public Block getSurfaceBlock(int x, int z) {
        return this.getTopBlock(x, z);
    }

    public int getBlockData(int x, int y, int z) {
        return this.getBlockMeta(x, y, z);
    }

    public boolean isAbovePassable(int x, int y, int z) {
        return this.isAir(x, y, z);
    }

    public boolean isEmpty(int x, int y, int z) {
        return this.isAir(x, y, z);
    }

    public boolean isReplaceable(int x, int y, int z) {
        return this.getBlock(x, y, z).getMaterial().isReplaceable();
    }

    public boolean isSolidAt(int x, int y, int z) {
        return this.getBlock(x, y, z).getMaterial().isSolidSide();
    }

    /** Whether the block is a normal cube, or the default where its chunk is not loaded. */
    public boolean isBlockSolid(int x, int y, int z, boolean fallback) {
        if (!inBounds(x, y, z) || !this.chunkExists(x >> 4, z >> 4)) {
            return fallback;
        }
        return this.getBlock(x, y, z).isNormalCube();
    }

    public boolean isLoaded(int x, int y, int z) {
        return this.blockExists(x, y, z);
    }

    public boolean isInWorldBounds(int x, int y, int z) {
        return inBounds(x, y, z);
    }

    public boolean setAir(int x, int y, int z) {
        return this.setBlockToAir(x, y, z);
    }

    public boolean placeBlock(int x, int y, int z, Block block) {
        return this.setBlock(x, y, z, block);
    }

    public boolean setBlockMetaWithNotify(int x, int y, int z, int meta, int flag) {
        return this.setBlockMetadata(x, y, z, meta, flag);
    }

    public boolean setBlockWithMetaAndFlags(int x, int y, int z, Block block, int meta, int flag) {
        return this.setBlock(x, y, z, block, meta, flag);
    }

    public void notifyBlockChanged(int x, int y, int z) {
        this.markBlockForUpdate(x, y, z);
    }

    public void notifyBlockUpdate(int x, int y, int z) {
        this.markBlockForUpdate(x, y, z);
    }

    /** Tells the comparators beside the block that what it holds changed. */
    public void updateComparatorOutput(int x, int y, int z, Block block) {
        for (int side = 2; side < 6; ++side) {
            int nx = x + Facing.offsetX[side];
            int nz = z + Facing.offsetZ[side];
            if (this.blockExists(nx, y, nz)) {
                this.getBlock(nx, y, nz).onNeighborBlockChange(this, nx, y, nz, block);
            }
        }
    }

    /**
     * Whether the block may be placed at the position from the side: no entity in its way unless
     * told to skip that check, and the block there replaceable.
     */
    public boolean canPlaceBlockOnSide(Block block, int x, int y, int z, boolean skipCollision, int side, Entity placer, ItemStack stack) {
        Block existing = this.getBlock(x, y, z);
        AxisAlignedBB box = skipCollision ? null : this.getBlockBox(block, x, y, z);
        if (box != null && !this.checkNoEntityCollision(box)) {
            return false;
        }
        return existing.getMaterial().isReplaceable() && block.canPlaceBlockOnSide(this, x, y, z, side);
    }

    /**
     * The block's box as the world asks it when placing and in ray traces: on the server's World under the form typed
     * for it (the stairs answer with their base block's); entities' collision lists keep the block's own shape.
     */
    private AxisAlignedBB getBlockBox(Block block, int x, int y, int z) {
        return this instanceof World ? block.getCollisionBoundingBox((World) this, x, y, z) : block.getCollisionBoundingBox(this, x, y, z);
    }

    public boolean canPlaceEntityOnSide(Block block, int x, int y, int z, boolean skipCollision, int side, Entity placer, ItemStack stack) {
        return this.canPlaceBlockOnSide(block, x, y, z, skipCollision, side, placer, stack);
    }

    public boolean canPlaceOnSide(Block block, int x, int y, int z, boolean skipCollision, int side, Entity placer, ItemStack stack) {
        return this.canPlaceBlockOnSide(block, x, y, z, skipCollision, side, placer, stack);
    }

    /** Whether the player may change the block; the server world adds its spawn protection. */
    public boolean canEntityMove(AbstractPlayer player, int x, int y, int z) {
        return true;
    }

    public boolean canMineBlock(AbstractPlayer player, int x, int y, int z) {
        return this.canEntityMove(player, x, y, z);
    }

    public boolean canEdit(AbstractPlayer player, int x, int y, int z) {
        return this.canEntityMove(player, x, y, z);
    }

    public boolean canPlayerEdit(AbstractPlayer player, int x, int y, int z) {
        return this.canMineBlock(player, x, y, z);
    }

    /** Puts out a fire on the given side of the block; false when there is none. */
    public boolean activateBlock(AbstractPlayer player, int x, int y, int z, int side) {
        x += Facing.offsetX[side];
        y += Facing.offsetY[side];
        z += Facing.offsetZ[side];
        if (this.getBlock(x, y, z) != Blocks.FIRE) {
            return false;
        }
        this.playAuxSFXAtEntity(player, 1004, x, y, z, 0);
        this.setBlockToAir(x, y, z);
        return true;
    }

    public boolean isTickScheduled(int x, int y, int z, Block block) {
        return this.isBlockTickScheduled(x, y, z, block);
    }

    // ---------------------------------------------------------------- tile entities

    /** The tile entity at the block; a block that has one gets it made the first time it is asked for. */
    @Override
    public TileEntity getTileEntity(int x, int y, int z) {
        if (!inBounds(x, y, z)) {
            return null;
        }
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        TileEntity tile = chunk.getTileEntity(x & 15, y, z & 15);
        Block block = chunk.getBlockState(x & 15, y, z & 15);
        if (tile == null && block.hasTileEntity()) {
            tile = block.createTileEntity(this, chunk.getBlockMeta(x & 15, y, z & 15));
            this.setTileEntity(x, y, z, tile);
        }
        return tile;
    }

    public TileEntity getBlockEntity(int x, int y, int z) {
        return this.getTileEntity(x, y, z);
    }

    public void setTileEntity(int x, int y, int z, TileEntity tile) {
        if (tile == null || !inBounds(x, y, z)) {
            return;
        }
        tile.setWorld(this);
        tile.x = x;
        tile.y = y;
        tile.z = z;
        this.removeTileEntity(x, y, z);
        this.getChunk(x >> 4, z >> 4).addTileEntity(tile);
        this.loadedTileEntities.add(tile);
        tile.validate();
    }

    /** Marks the chunk of a changed tile entity for saving. */
    public void markTileEntityChunkModified(int x, int y, int z, TileEntity tile) {
        if (this.blockExists(x, y, z)) {
            this.getChunk(x >> 4, z >> 4).needsSave = true;
        }
    }

    /** The position of the nearest structure of the kind, as the chunk source finds it. */
    public BlockCoord findNearest(String structure, int x, int y, int z) {
        return this.chunkSource.spawnTileEntity(this, structure, x, y, z);
    }

    public void removeTileEntity(int x, int y, int z) {
        TileEntity tile = this.getChunk(x >> 4, z >> 4).getTileEntity(x & 15, y, z & 15);
        if (tile != null) {
            tile.invalidate();
            this.loadedTileEntities.remove(tile);
            this.getChunk(x >> 4, z >> 4).removeTileEntity(x & 15, y, z & 15);
        }
    }

    // ---------------------------------------------------------------- entities

    /** Adds the entity to its chunk and to the world's lists; false when its chunk is not loaded. */
    public boolean spawnEntity(Entity entity) {
        int chunkX = MathHelper.floor(entity.posX / 16.0D);
        int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
        if (!(entity instanceof AbstractPlayer) && !this.chunkExists(chunkX, chunkZ)) {
            return false;
        }
        if (entity instanceof AbstractPlayer) {
            this.playerEntities.add(entity);
            this.updatePlayerSleeping();
        }
        this.getChunk(chunkX, chunkZ).addEntity(entity);
        this.loadedEntities.add(entity);
        this.onEntityAdded(entity);
        return true;
    }

    public boolean addEntity(Entity entity) {
        return this.spawnEntity(entity);
    }

    public boolean spawnEntityInWorld(Entity entity) {
        return this.spawnEntity(entity);
    }

    public void removeEntity(Entity entity) {
        entity.setDead();
        if (entity instanceof AbstractPlayer) {
            this.playerEntities.remove(entity);
            this.updatePlayerSleeping();
        }
    }

    public void removeEntityImmediately(Entity entity) {
        entity.setDead();
        this.playerEntities.remove(entity);
        this.loadedEntities.remove(entity);
        this.getChunk(MathHelper.floor(entity.posX / 16.0D), MathHelper.floor(entity.posZ / 16.0D)).removeEntity(entity);
        this.onEntityRemoved(entity);
    }

    /** Tells the listeners (the server's tracker) of an entity that joins the world. */
    protected void onEntityAdded(Entity entity) {
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).onEntityCreate(entity);
        }
    }

    protected void onEntityRemoved(Entity entity) {
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).onEntityDestroy(entity);
        }
    }

    public Entity getEntityById(int id) {
        for (Object each : this.loadedEntities) {
            if (((Entity) each).getEntityId() == id) {
                return (Entity) each;
            }
        }
        return null;
    }

    public void setEntityState(Entity entity, byte state) {
    }

    public void updatePlayerSleeping() {
    }

    /** Ticks each loaded entity and drops the dead ones. */
    public void updateEntities() {
        this.profiler.startSection("entities");
        this.loadedEntities.removeAll(this.unloadedEntities);
        for (Object each : this.unloadedEntities) {
            this.onEntityRemoved((Entity) each);
        }
        this.unloadedEntities.clear();
        for (int i = 0; i < this.loadedEntities.size(); ++i) {
            Entity entity = (Entity) this.loadedEntities.get(i);
            if (!entity.isDead) {
                try {
                    this.updateEntity(entity, true);
                } catch (Throwable e) {
                    CrashReport report = CrashReport.wrap(e, "Ticking entity");
                    entity.writeAdditionalData(report.addSection("Entity being ticked"));
                    throw new ReportedException(report);
                }
            }
            if (entity.isDead) {
                this.loadedEntities.remove(i--);
                this.playerEntities.remove(entity);
                if (entity.addedToChunk && this.chunkExists(entity.chunkX, entity.chunkZ)) {
                    this.getChunk(entity.chunkX, entity.chunkZ).removeEntity(entity);
                }
                this.onEntityRemoved(entity);
            }
        }
        for (int i = 0; i < this.loadedTileEntities.size(); ++i) {
            TileEntity tile = (TileEntity) this.loadedTileEntities.get(i);
            if (!tile.isInvalid() && tile.hasWorld()) {
                try {
                    tile.tick();
                } catch (Throwable e) {
                    CrashReport report = CrashReport.wrap(e, "Ticking tile entity");
                    report.addSection("Tile entity being ticked").addDetail("Name", new ClassNameTask(tile));
                    throw new ReportedException(report);
                }
            }
        }
        this.profiler.endSection();
    }

    public void updateEntity(Entity entity, boolean forced) {
        int x = MathHelper.floor(entity.posX);
        int z = MathHelper.floor(entity.posZ);
        if (!forced || this.isAreaLoaded(x - 32, 0, z - 32, x + 32, 0, z + 32)) {
            entity.lastTickPosX = entity.posX;
            entity.lastTickPosY = entity.posY;
            entity.lastTickPosZ = entity.posZ;
            entity.prevRotationYaw = entity.rotationYaw;
            entity.prevRotationPitch = entity.rotationPitch;
            if (entity.ridingEntity != null) {
                entity.updateRidden();
            } else {
                entity.onUpdate();
            }
            int chunkX = MathHelper.floor(entity.posX / 16.0D);
            int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
            if (!entity.isDead && (!entity.addedToChunk || entity.chunkX != chunkX || entity.chunkZ != chunkZ)) {
                if (entity.addedToChunk && this.chunkExists(entity.chunkX, entity.chunkZ)) {
                    this.getChunk(entity.chunkX, entity.chunkZ).removeEntity(entity);
                }
                entity.addedToChunk = false;
                if (this.chunkExists(chunkX, chunkZ)) {
                    this.getChunk(chunkX, chunkZ).addEntity(entity);
                }
            }
        }
    }

    public List getEntitiesWithinAABBExcludingEntity(Entity excluded, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Object each : this.loadedEntities) {
            Entity entity = (Entity) each;
            if (entity != excluded && entity.boundingBox.intersects(box)) {
                result.add(entity);
            }
        }
        return result;
    }

    public List getEntitiesWithinAABB(Class type, AxisAlignedBB box) {
        List result = new ArrayList();
        for (Object each : this.loadedEntities) {
            if (type.isInstance(each) && ((Entity) each).boundingBox.intersects(box)) {
                result.add(each);
            }
        }
        return result;
    }

    public List getEntitiesWithinAABB(Entity excluded, AxisAlignedBB box, java.util.function.Predicate filter) {
        List result = new ArrayList();
        for (Object each : this.getEntitiesWithinAABBExcludingEntity(excluded, box)) {
            if (filter == null || filter.test(each)) {
                result.add(each);
            }
        }
        return result;
    }

    public List getEntitiesWithinAABB(Class type, AxisAlignedBB box, java.util.function.Predicate filter) {
        return this.selectEntitiesWithinAABB(type, box, filter);
    }

    public List getEntitiesInAABB(Entity excluded, AxisAlignedBB box, java.util.function.Predicate filter) {
        return this.getEntitiesWithinAABB(excluded, box, filter);
    }

    public List getEntitiesOfClass(Class type, AxisAlignedBB box, java.util.function.Predicate filter) {
        return this.selectEntitiesWithinAABB(type, box, filter);
    }

    public List getEntitiesOfClass(Class type, AxisAlignedBB box) {
        return this.getEntitiesWithinAABB(type, box);
    }

    /** The nearest player within the distance (any distance when it is negative), or null. */
    public AbstractPlayer getClosestPlayer(double x, double y, double z, double distance) {
        AbstractPlayer closest = null;
        double best = -1.0D;
        for (Object each : this.playerEntities) {
            AbstractPlayer player = (AbstractPlayer) each;
            double d = player.getDistanceSq(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    /** The squared distance to the nearest player, or -1 without players. */
    public double getNearestPlayerDistSq(double x, double y, double z) {
        AbstractPlayer player = this.getClosestPlayer(x, y, z, -1.0D);
        return player == null ? -1.0D : player.getDistanceSq(x, y, z);
    }

    public AbstractPlayer getClosestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    public AbstractPlayer getClosestPlayerToEntity(Entity entity, double distance) {
        return this.getClosestPlayer(entity.posX, entity.posY, entity.posZ, distance);
    }

    public AbstractPlayer getPlayerByName(String name) {
        for (Object each : this.playerEntities) {
            if (name.equals(((AbstractPlayer) each).getName())) {
                return (AbstractPlayer) each;
            }
        }
        return null;
    }

    public List getEntitiesExcluding(Entity excluded, AxisAlignedBB box) {
        return this.getEntitiesWithinAABBExcludingEntity(excluded, box);
    }

    public List getEntitiesWithinAABBExcluding(Entity excluded, AxisAlignedBB box) {
        return this.getEntitiesWithinAABBExcludingEntity(excluded, box);
    }

    public List getEntitiesInside(Entity excluded, AxisAlignedBB box) {
        return this.getEntitiesWithinAABBExcludingEntity(excluded, box);
    }

    public List getEntitiesWithin(Entity excluded, AxisAlignedBB box) {
        return this.getEntitiesWithinAABBExcludingEntity(excluded, box);
    }

    public List getCollidingEntities(Entity excluded, AxisAlignedBB box) {
        return this.getEntitiesWithinAABBExcludingEntity(excluded, box);
    }

    /** The entities of the class in the box, all entities when no class is given. */
    public List getEntitiesInBox(Class type, AxisAlignedBB box) {
        return this.getEntitiesWithinAABB(type == null ? Entity.class : type, box);
    }

    public List getEntitiesWithinBox(Class type, AxisAlignedBB box) {
        return this.getEntitiesWithinAABB(type, box);
    }

    public List selectEntitiesWithinAABB(Class type, AxisAlignedBB box, java.util.function.Predicate filter) {
        List result = new ArrayList();
        for (Object each : this.getEntitiesWithinAABB(type, box)) {
            if (filter == null || filter.test(each)) {
                result.add(each);
            }
        }
        return result;
    }

    public List getEntitiesInBoxMatching(Class type, AxisAlignedBB box, java.util.function.Predicate filter) {
        return this.selectEntitiesWithinAABB(type, box, filter);
    }

    /** The entity of the class in the box that is nearest the given one, itself left out. */
    public Entity findNearestEntity(Class type, AxisAlignedBB box, Entity from) {
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Object each : this.getEntitiesWithinAABB(type, box)) {
            Entity entity = (Entity) each;
            double d = from.getDistanceSqToEntity(entity);
            if (entity != from && d <= best) {
                nearest = entity;
                best = d;
            }
        }
        return nearest;
    }

    public Entity findNearestEntityInBox(Class type, AxisAlignedBB box, Entity from) {
        return this.findNearestEntity(type, box, from);
    }

    public Entity findClosestEntity(Class type, AxisAlignedBB box, Entity from) {
        return this.findNearestEntity(type, box, from);
    }

    public AbstractPlayer findNearestPlayer(Entity entity, double distance) {
        return this.getClosestPlayerToEntity(entity, distance);
    }

    /** The nearest player that can be hurt: not in creative mode. */
    public AbstractPlayer getClosestVulnerablePlayer(Entity entity, double distance) {
        AbstractPlayer closest = null;
        double best = -1.0D;
        for (Object each : this.playerEntities) {
            AbstractPlayer player = (AbstractPlayer) each;
            double d = player.getDistanceSq(entity.posX, entity.posY, entity.posZ);
            if (!player.abilities.disableDamage && player.isEntityAlive() && (distance < 0.0D || d < distance * distance) && (best == -1.0D || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }

    public List getEntityList() {
        return this.loadedEntities;
    }

    public Entity getEntityByUuid(java.util.UUID id) {
        for (Object each : this.loadedEntities) {
            if (id.equals(((Entity) each).getUniqueID())) {
                return (Entity) each;
            }
        }
        return null;
    }

    public AbstractPlayer getPlayerEntityByName(String name) {
        return this.getPlayerByName(name);
    }

    public List getCollidingBoundingBoxes(Entity entity, AxisAlignedBB box) {
        return this.getCollisionBoxes(entity, box);
    }

    public List getCollidingBoxes(Entity entity, AxisAlignedBB box) {
        return this.getCollisionBoxes(entity, box);
    }

    /** Whether any block in the box is a liquid. */
    public boolean isAnyLiquid(AxisAlignedBB box) {
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = MathHelper.floor(box.minX); x < maxX; ++x) {
            for (int y = MathHelper.floor(box.minY); y < maxY; ++y) {
                for (int z = MathHelper.floor(box.minZ); z < maxZ; ++z) {
                    if (this.getBlock(x, y, z).getMaterial().isLiquid()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean containsLiquid(AxisAlignedBB box) {
        return this.isAnyLiquid(box);
    }

    /** Whether a block of the material stands in the box; the flow of such liquid blocks pushes the entity. */
    public boolean isMaterialInBB(AxisAlignedBB box, Material material, Entity entity) {
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        boolean found = false;
        Vec3 push = Vec3.create(0.0D, 0.0D, 0.0D);
        for (int x = MathHelper.floor(box.minX); x < maxX; ++x) {
            for (int y = MathHelper.floor(box.minY); y < maxY; ++y) {
                for (int z = MathHelper.floor(box.minZ); z < maxZ; ++z) {
                    Block block = this.getBlock(x, y, z);
                    if (block.getMaterial() == material) {
                        found = true;
                        block.addVelocityToEntityOnBlock(this, x, y, z, entity, push);
                    }
                }
            }
        }
        if (push.length() > 0.0D && entity.isPushedByWater()) {
            push = push.normalize();
            entity.motionX += push.x * 0.014D;
            entity.motionY += push.y * 0.014D;
            entity.motionZ += push.z * 0.014D;
        }
        return found;
    }

    public void setEntityStatus(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    public void sendStatusUpdate(Entity entity, byte state) {
        this.setEntityState(entity, state);
    }

    public void updateAllPlayersSleepingFlag() {
        this.updatePlayerSleeping();
    }

    /** A path for the entity to the target, through the blocks the flags allow. */
    public NodeCursor findPathToEntity(Entity entity, Entity target, float distance, boolean first, boolean second, boolean third, boolean fourth) {
        return new PathFinder(this, first, second, third, fourth).findPathToEntity(entity, target, distance);
    }

    public NodeCursor createPathToEntity(Entity entity, Entity target, float distance, boolean first, boolean second, boolean third, boolean fourth) {
        return this.findPathToEntity(entity, target, distance, first, second, third, fourth);
    }

    public NodeCursor findPathToPosition(Entity entity, int x, int y, int z, float distance, boolean first, boolean second, boolean third, boolean fourth) {
        return new PathFinder(this, first, second, third, fourth).findPathToBlock(entity, x, y, z, distance);
    }

    public NodeCursor createPath(Entity entity, int x, int y, int z, float distance, boolean first, boolean second, boolean third, boolean fourth) {
        return this.findPathToPosition(entity, x, y, z, distance, first, second, third, fourth);
    }

    /** The boxes of the blocks and of the other entities that the box touches. */
    public List getCollisionBoxes(Entity entity, AxisAlignedBB box) {
        List boxes = new ArrayList();
        int minX = MathHelper.floor(box.minX);
        int maxX = MathHelper.floor(box.maxX + 1.0D);
        int minY = MathHelper.floor(box.minY);
        int maxY = MathHelper.floor(box.maxY + 1.0D);
        int minZ = MathHelper.floor(box.minZ);
        int maxZ = MathHelper.floor(box.maxZ + 1.0D);
        for (int x = minX; x < maxX; ++x) {
            for (int z = minZ; z < maxZ; ++z) {
                if (this.blockExists(x, 64, z)) {
                    for (int y = minY - 1; y < maxY; ++y) {
                        this.getBlock(x, y, z).addCollisionBoxesToList(this, x, y, z, box, boxes, entity);
                    }
                }
            }
        }
        for (Object each : this.getEntitiesWithinAABBExcludingEntity(entity, box.expand(0.25D, 0.25D, 0.25D))) {
            AxisAlignedBB other = ((Entity) each).getCollisionBoundingBox();
            if (other != null && other.intersects(box)) {
                boxes.add(other);
            }
            other = entity == null ? null : entity.getCollisionBox((Entity) each);
            if (other != null && other.intersects(box)) {
                boxes.add(other);
            }
        }
        return boxes;
    }

    /** Whether no living entity stands in the box. */
    public boolean checkNoEntityCollision(AxisAlignedBB box) {
        if (box == null) {
            return true;
        }
        for (Object each : this.getEntitiesWithinAABBExcludingEntity(null, box)) {
            if (!((Entity) each).isDead && ((Entity) each).preventEntitySpawning) {
                return false;
            }
        }
        return true;
    }

    public boolean hasNoEntityCollision(AxisAlignedBB box) {
        return this.checkNoEntityCollision(box);
    }

    // ---------------------------------------------------------------- ray tracing

    public MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end) {
        return this.rayTraceBlocks(start, end, false, false, false);
    }

    public MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end, boolean liquids) {
        return this.rayTraceBlocks(start, end, liquids, false, false);
    }

    /**
     * The first block hit on the way from start to end, stepping block by block along the line:
     * liquids count when asked, blocks without a collision box only when asked, and the last block
     * passed is given back on a miss when asked.
     */
    public MovingObjectPosition rayTraceBlocks(Vec3 start, Vec3 end, boolean liquids, boolean ignoreNoBox, boolean returnLast) {
        if (Double.isNaN(start.x) || Double.isNaN(start.y) || Double.isNaN(start.z) || Double.isNaN(end.x) || Double.isNaN(end.y) || Double.isNaN(end.z)) {
            return null;
        }
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double dz = end.z - start.z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int steps = (int) Math.ceil(length * 4.0D) + 1;
        int lastX = Integer.MIN_VALUE;
        int lastY = Integer.MIN_VALUE;
        int lastZ = Integer.MIN_VALUE;
        MovingObjectPosition last = null;
        for (int i = 0; i <= steps; ++i) {
            double t = (double) i / (double) steps;
            int x = MathHelper.floor(start.x + dx * t);
            int y = MathHelper.floor(start.y + dy * t);
            int z = MathHelper.floor(start.z + dz * t);
            if (x == lastX && y == lastY && z == lastZ) {
                continue;
            }
            lastX = x;
            lastY = y;
            lastZ = z;
            Block block = this.getBlock(x, y, z);
            int meta = this.getBlockMeta(x, y, z);
            if ((!ignoreNoBox || this.getBlockBox(block, x, y, z) != null) && block.canCollideCheck(meta, liquids)) {
                MovingObjectPosition hit = block.collisionRayTrace(this, x, y, z, start, end);
                if (hit != null) {
                    return hit;
                }
            }
            last = new MovingObjectPosition(x, y, z, 0, Vec3.create(start.x + dx * t, start.y + dy * t, start.z + dz * t));
            last.typeOfHit = last.type = MovingObjectType.MISS;
        }
        return returnLast ? last : null;
    }

    /** The share of points spread through the box that see the point without a block between. */
    public float getBlockDensity(Vec3 point, AxisAlignedBB box) {
        double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
        double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
        double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
        int clear = 0;
        int total = 0;
        for (double fx = 0.0D; fx <= 1.0D; fx += stepX) {
            for (double fy = 0.0D; fy <= 1.0D; fy += stepY) {
                for (double fz = 0.0D; fz <= 1.0D; fz += stepZ) {
                    Vec3 from = Vec3.create(box.minX + (box.maxX - box.minX) * fx, box.minY + (box.maxY - box.minY) * fy, box.minZ + (box.maxZ - box.minZ) * fz);
                    if (this.rayTraceBlocks(from, point) == null) {
                        ++clear;
                    }
                    ++total;
                }
            }
        }
        return total == 0 ? 0.0F : (float) clear / (float) total;
    }

    // ---------------------------------------------------------------- explosions

    public Explosion createExplosion(Entity entity, double x, double y, double z, float radius, boolean flaming, boolean smoking) {
        return this.newExplosion(entity, x, y, z, radius, flaming, smoking);
    }

    public Explosion createExplosion(Entity entity, double x, double y, double z, float radius, boolean smoking) {
        return this.newExplosion(entity, x, y, z, radius, false, smoking);
    }

    public Explosion explode(Entity entity, double x, double y, double z, float radius, boolean flaming, boolean smoking) {
        return this.newExplosion(entity, x, y, z, radius, flaming, smoking);
    }

    public Explosion newExplosion(Entity entity, double x, double y, double z, float radius, boolean flaming, boolean smoking) {
        Explosion explosion = new Explosion(this, entity, x, y, z, radius);
        explosion.causesFire = flaming;
        explosion.destroysBlocks = smoking;
        explosion.computeBlocks();
        explosion.spawnEffects(true);
        return explosion;
    }

    // ---------------------------------------------------------------- sounds and particles

    public void playSound(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
    }

    public void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch) {
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).playSound(sound, x, y, z, volume, pitch);
        }
    }

    public void playSound(double x, double y, double z, String sound, float volume, float pitch) {
        this.playSoundEffect(x, y, z, sound, volume, pitch);
    }

    public void playSound(Entity entity, String sound, float volume, float pitch) {
        this.playSoundAtEntity(entity, sound, volume, pitch);
    }

    public void playSoundAtEntity(Entity entity, String sound, float volume, float pitch) {
        this.playSoundEffect(entity.posX, entity.posY - entity.yOffset, entity.posZ, sound, volume, pitch);
    }

    public void spawnParticle(String name, double x, double y, double z, double velX, double velY, double velZ) {
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).spawnParticle(name, x, y, z, velX, velY, velZ);
        }
    }

    public void playAuxSfx(int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(null, type, x, y, z, data);
    }

    public void playAuxSFX(int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(null, type, x, y, z, data);
    }

    public void playAuxSFX(AbstractPlayer player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public void playEvent(AbstractPlayer player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public void playEvent(int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(null, type, x, y, z, data);
    }

    public void playAuxSFXAtEntity(AbstractPlayer player, int type, int x, int y, int z, int data) {
        if (this.chunkRenderer != null) {
            this.chunkRenderer.playAuxSFX(player, type, x, y, z, data);
        }
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).playAuxSFX(player, type, x, y, z, data);
        }
    }

    /** Fireworks are shown by the client world only. */
    public void spawnFireworks(double x, double y, double z, double velX, double velY, double velZ, NBTTagCompound extraData) {
    }

    public void playSoundEffect(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
        this.playSound(x, y, z, sound, volume, pitch, distanceDelay);
    }

    public void addFloatingText(double x, double y, double z, String sound, float volume, float pitch, boolean distanceDelay) {
        this.playSound(x, y, z, sound, volume, pitch, distanceDelay);
    }

    public void spawnFirework(double x, double y, double z, double velX, double velY, double velZ, NBTTagCompound extraData) {
        this.spawnFireworks(x, y, z, velX, velY, velZ, extraData);
    }

    public void playAuxEffect(AbstractPlayer player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public void playAuxEffect(int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(null, type, x, y, z, data);
    }

    public void playAuxEvent(AbstractPlayer player, int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(player, type, x, y, z, data);
    }

    public void playAuxEvent(int type, int x, int y, int z, int data) {
        this.playAuxSFXAtEntity(null, type, x, y, z, data);
    }

    /** An effect that every player hears, wherever they are. */
    public void playBroadcastSound(int type, int x, int y, int z, int data) {
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).playBroadcastSound(type, x, y, z, data);
        }
    }

    public void playRecord(String record, int x, int y, int z) {
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).playRecord(record, x, y, z);
        }
    }

    /** Shows the breaking of a block by the breaker with this id, 0 to 9, or stops it with another value. */
    public void sendBlockBreakProgress(int breakerId, int x, int y, int z, int progress) {
        for (Object listener : this.listeners) {
            ((ClientWorldListener) listener).sendBlockBreakProgress(breakerId, x, y, z, progress);
        }
    }

    public void sendBlockDamage(int breakerId, int x, int y, int z, int progress) {
        this.sendBlockBreakProgress(breakerId, x, y, z, progress);
    }

    public void addListener(ClientWorldListener listener) {
        this.listeners.add(listener);
    }

    // ---------------------------------------------------------------- light and height

    public int getSavedLightValue(LightType type, int x, int y, int z) {
        if (y < 0) {
            y = 0;
        }
        if (y > 255) {
            y = 255;
        }
        if (!inBounds(x, y, z) || !this.chunkExists(x >> 4, z >> 4)) {
            return type.defaultLightValue;
        }
        return this.getChunk(x >> 4, z >> 4).getLightLevel(type, x & 15, y, z & 15);
    }

    public int getLightValue(LightType type, int x, int y, int z) {
        return this.getSavedLightValue(type, x, y, z);
    }

    /** The light at the block: the brighter of the sky light less the darkness and the block light. */
    public int getLightValue(int x, int y, int z) {
        int sky = this.getSavedLightValue(LightType.Sky, x, y, z) - this.ambientDarkness;
        int block = this.getSavedLightValue(LightType.Block, x, y, z);
        return Math.max(0, Math.max(sky, block));
    }

    /** The sky light and the block light (at least min) packed for the renderer: sky << 20 | block << 4. */
    public int getLightValue(int x, int y, int z, int min) {
        int sky = this.getSavedLightValue(LightType.Sky, x, y, z);
        int block = Math.max(min, this.getSavedLightValue(LightType.Block, x, y, z));
        return sky << 20 | block << 4;
    }

    public int getLightLevel(int x, int y, int z) {
        return this.getLightValue(x, y, z);
    }

    public float getBrightness(int x, int y, int z) {
        return this.provider.lightBrightnessTable[this.getLightValue(x, y, z)];
    }

    @Override
    public int getCombinedLight(int x, int y, int z, int min) {
        return this.getLightValue(x, y, z, min);
    }

    public float getLightBrightness(int x, int y, int z) {
        return this.getBrightness(x, y, z);
    }

    public int getLightBrightness(int x, int y, int z, int min) {
        return this.getCombinedLight(x, y, z, min);
    }

    public int getBlockLightValue(int x, int y, int z) {
        return this.getLightValue(x, y, z);
    }

    public int getLight(int x, int y, int z) {
        return this.getLightValue(x, y, z);
    }

    public boolean isBlocked(int x, int y, int z) {
        return this.canSeeSky(x, y, z);
    }

    public boolean isSkyLightAt(int x, int y, int z) {
        return this.canSeeSky(x, y, z);
    }

    public boolean canBlockSeeSky(int x, int y, int z) {
        return this.canSeeSky(x, y, z);
    }

    public boolean canSeeSky(int x, int y, int z) {
        return this.getChunk(x >> 4, z >> 4).canSeeSky(x & 15, y, z & 15);
    }

    /** The height of the first air block above the column's top block. */
    public int getHeightValue(int x, int z) {
        if (!inBounds(x, 0, z) || !this.chunkExists(x >> 4, z >> 4)) {
            return 0;
        }
        return this.getChunk(x >> 4, z >> 4).getHeightValue(x & 15, z & 15);
    }

    public int getHeight(int x, int z) {
        return this.getHeightValue(x, z);
    }

    public int getTopY(int x, int z) {
        return this.getHeightValue(x, z);
    }

    /** The height above the topmost block that blocks movement (leaves left out). */
    public int getTopSolidY(int x, int z) {
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        for (int y = chunk.getHeightValue(x & 15, z & 15); y > 0; --y) {
            Block block = chunk.getBlockState(x & 15, y - 1, z & 15);
            if (block.getMaterial().isSolidTop() && block.getMaterial() != Material.LEAVES) {
                return y;
            }
        }
        return -1;
    }

    public int getTopSolidHeight(int x, int z) {
        return this.getTopSolidY(x, z);
    }

    public Block getTopBlock(int x, int z) {
        int y = 63;
        while (!this.isAirBlock(x, y + 1, z)) {
            ++y;
        }
        return this.getBlock(x, y, z);
    }

    @Override
    public int getHeight() {
        return 256;
    }

    @Override
    public boolean isClient() {
        return this.isRemote;
    }

    // ---------------------------------------------------------------- solidity and power

    public boolean isBlockNormal(int x, int y, int z, boolean fallback) {
        return this.isBlockSolid(x, y, z, fallback);
    }

    public static boolean hasSolidTop(WorldAccess world, int x, int y, int z) {
        Block block = world.getBlockState(x, y, z);
        return block.getMaterial().isOpaque() && block.renderAsNormalBlock();
    }

    public static boolean hasSolidTopSurface(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean doesBlockHaveSolidTopSurface(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean hasSolidSurface(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean isSolid(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean isSolidBelow(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean isSolidBlock(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean isBlockLoaded(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean canSpawnAt(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean canSupportAt(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean canSupportBlock(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    public static boolean isSolidSurface(WorldAccess world, int x, int y, int z) {
        return hasSolidTop(world, x, y, z);
    }

    /** The strong power that the block sends out of the given side. */
    @Override
    public int getPower(int x, int y, int z, int side) {
        return this.getBlock(x, y, z).getStrongPower(this, x, y, z, side);
    }

    /** The strongest power that the block receives from any side. */
    public int getIndirectPowerLevel(int x, int y, int z) {
        int power = 0;
        for (int side = 0; side < 6; ++side) {
            power = Math.max(power, this.getIndirectPowerOutput(x + Facing.offsetX[side], y + Facing.offsetY[side], z + Facing.offsetZ[side], side));
            if (power >= 15) {
                break;
            }
        }
        return power;
    }

    /** The power that the block sends out of the side: weak power, or the strong power a solid block conducts. */
    public int getIndirectPowerOutput(int x, int y, int z, int side) {
        Block block = this.getBlock(x, y, z);
        if (block.isNormalCube()) {
            int power = 0;
            for (int s = 0; s < 6; ++s) {
                power = Math.max(power, this.getPower(x + Facing.offsetX[s], y + Facing.offsetY[s], z + Facing.offsetZ[s], s));
            }
            return power;
        }
        return block.getWeakPower(this, x, y, z, side);
    }

    public boolean isSidePowered(int x, int y, int z, int side) {
        return this.getIndirectPowerOutput(x, y, z, side) > 0;
    }

    public boolean isBlockIndirectlyGettingPowered(int x, int y, int z) {
        return this.getIndirectPowerLevel(x, y, z) > 0;
    }

    public boolean isBlockIndirectlyPowered(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    public boolean isPowered(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    public boolean isBlockPowered(int x, int y, int z) {
        return this.isBlockIndirectlyGettingPowered(x, y, z);
    }

    public ToggleFeature loadData(Class type, String name) {
        return this.mapStorage.loadData(type, name);
    }

    public void setData(String name, ToggleFeature data) {
        this.mapStorage.setData(name, data);
    }

    public int getUniqueDataId(String key) {
        return this.mapStorage.getUniqueDataId(key);
    }

    // ---------------------------------------------------------------- biomes, time and weather

    @Override
    public Biome getBiome(int x, int z) {
        if (this.blockExists(x, 0, z)) {
            return this.getChunk(x >> 4, z >> 4).getBiome(x & 15, z & 15);
        }
        return this.provider.chunkProvider.getBiomeAt(x, z);
    }

    public Biome getBiomeAt(int x, int z) {
        return this.getBiome(x, z);
    }

    public Biome getBiomeGenAt(int x, int z) {
        return this.getBiome(x, z);
    }

    public BiomeProvider getBiomeProvider() {
        return this.getBiomeSource();
    }

    public PlayerData getInfo() {
        return this.worldInfo;
    }

    public boolean isClientSide() {
        return this.isRemote;
    }

    public boolean canFreeze(int x, int y, int z) {
        return this.canBlockFreeze(x, y, z, false);
    }

    public int getTopHeight(int x, int z) {
        return this.getHeightValue(x, z);
    }

    /** The height above the topmost block that blocks movement or is a liquid. */
    public int getTopSolidOrLiquidBlock(int x, int z) {
        Chunk chunk = this.getChunk(x >> 4, z >> 4);
        for (int y = chunk.getHeightValue(x & 15, z & 15); y > 0; --y) {
            Material material = chunk.getBlockState(x & 15, y - 1, z & 15).getMaterial();
            if (material.isSolidTop() && material != Material.LEAVES || material.isLiquid()) {
                return y;
            }
        }
        return -1;
    }

    public BiomeProvider getBiomeSource() {
        return this.provider.chunkProvider;
    }

    public ComponentRegistry getScoreboard() {
        return this.inventory;
    }

    public PlayerData getWorldInfo() {
        return this.worldInfo;
    }

    public GameRules getGameRules() {
        return this.worldInfo.getGameRules();
    }

    public GameRules getSettings() {
        return this.getGameRules();
    }

    public GameRules getRules() {
        return this.getGameRules();
    }

    public long getSeed() {
        return this.worldInfo.getSeed();
    }

    public long getTotalWorldTime() {
        return this.worldInfo.getGameTime();
    }

    public long getTotalTime() {
        return this.getTotalWorldTime();
    }

    public void setTotalTime(long time) {
        this.worldInfo.setGameTime(time);
    }

    public long getWorldTime() {
        return this.worldInfo.getDayTime();
    }

    public void setWorldTime(long time) {
        this.worldInfo.setDayTime(time);
    }

    public long getTicks() {
        return this.getTotalWorldTime();
    }

    public long getTimestamp() {
        return this.getTotalWorldTime();
    }

    public BlockPos getSpawnPoint() {
        return new BlockPos(this.worldInfo.getSpawnX(), this.worldInfo.getSpawnY(), this.worldInfo.getSpawnZ());
    }

    public BlockPos getSpawnPos() {
        return this.getSpawnPoint();
    }

    public void setSpawnPoint(int x, int y, int z) {
        this.worldInfo.setSpawnX(x);
        this.worldInfo.setSpawnY(y);
        this.worldInfo.setSpawnZ(z);
    }

    public float getCelestialAngle(float partialTicks) {
        return this.provider.calculateCelestialAngle(this.worldInfo.getDayTime(), partialTicks);
    }

    /** How many levels the sky light is darkened by the time of day, rain and thunder. */
    public int getSunBrightness(float partialTicks) {
        float angle = this.getCelestialAngle(partialTicks);
        float light = 1.0F - (MathHelper.cos(angle * (float) Math.PI * 2.0F) * 2.0F + 0.5F);
        light = MathHelper.clamp(light, 0.0F, 1.0F);
        light = 1.0F - light;
        light = (float) ((double) light * (1.0D - (double) (this.getRainStrength(partialTicks) * 5.0F) / 16.0D));
        light = (float) ((double) light * (1.0D - (double) (this.getThunderStrength(partialTicks) * 5.0F) / 16.0D));
        light = 1.0F - light;
        return (int) (light * 11.0F);
    }

    public float getCelestialAngleRadians(float partialTicks) {
        return this.getCelestialAngle(partialTicks) * (float) Math.PI * 2.0F;
    }

    public float getMoonPhaseFactor() {
        return ResourceKey.LIGHT_LEVELS[this.provider.getMoonPhase(this.worldInfo.getDayTime())];
    }

    public java.util.Calendar getCurrentDate() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    public java.util.Calendar getCalendar() {
        return this.getCurrentDate();
    }

    /**
     * How hard the place is, from 0 upwards: grows with the difficulty, with the age of the world,
     * with the time players spent in the chunk and with the moon.
     */
    public float getTensionFactor(double x, double y, double z) {
        int bx = MathHelper.floor(x);
        int bz = MathHelper.floor(z);
        if (this.difficulty == Difficulty.PEACEFUL || !this.blockExists(bx, MathHelper.floor(y), bz)) {
            return 0.0F;
        }
        float age = MathHelper.clamp(((float) this.getTotalWorldTime() - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        float local = MathHelper.clamp((float) this.getChunk(bx >> 4, bz >> 4).inhabitedTime / 3600000.0F, 0.0F, 1.0F);
        local *= this.difficulty == Difficulty.HARD ? 1.0F : 0.75F;
        local += MathHelper.clamp(this.getMoonPhaseFactor() * 0.25F, 0.0F, age);
        float factor = 0.75F + age + local;
        if (this.difficulty == Difficulty.EASY) {
            factor *= 0.5F;
        }
        return factor * (float) this.difficulty.getId() / 3.0F;
    }

    public float getDifficultyForLocation(double x, double y, double z) {
        return this.getTensionFactor(x, y, z);
    }

    public float getLocationBrightness(double x, double y, double z) {
        return this.getTensionFactor(x, y, z);
    }

    public float getLightBrightness(double x, double y, double z) {
        return this.getTensionFactor(x, y, z);
    }

    /** A random that is the same for the same region of the world. */
    public Random getSeededRandom(int x, int z, int salt) {
        long seed = (long) x * 341873128712L + (long) z * 132897987541L + this.getSeed() + (long) salt;
        return new Random(seed);
    }

    protected void calculateInitialSkylight() {
        this.ambientDarkness = this.getSunBrightness(1.0F);
    }

    public boolean isDaytime() {
        return this.ambientDarkness < 4;
    }

    public float getRainStrength(float partialTicks) {
        return this.prevRainStrength + (this.rainStrength - this.prevRainStrength) * partialTicks;
    }

    public float getThunderStrength(float partialTicks) {
        return (this.prevThunderStrength + (this.thunderStrength - this.prevThunderStrength) * partialTicks) * this.getRainStrength(partialTicks);
    }

    public boolean isRaining() {
        return this.getRainStrength(1.0F) > 0.2D;
    }

    public boolean isThundering() {
        return this.getThunderStrength(1.0F) > 0.9D;
    }

    /** Whether rain falls on the block: it sees the sky, and its biome is neither snowy nor dry. */
    public boolean isRainingAt(int x, int y, int z) {
        if (!this.isRaining() || !this.canSeeSky(x, y, z) || this.getTopSolidY(x, z) > y) {
            return false;
        }
        Biome biome = this.getBiome(x, z);
        return !biome.isFrozen() && biome.canSpawn();
    }

    public boolean isHumidAt(int x, int y, int z) {
        return this.getBiome(x, z).isHot();
    }

    /** Moves rain and thunder strength towards what the world info says; the server counts their times down. */
    protected void updateWeather() {
        if (this.provider.hasSkyLight()) {
            if (!this.isRemote) {
                int thunderTime = this.worldInfo.getThunderTime();
                if (thunderTime <= 0) {
                    this.worldInfo.setThunderTime(this.worldInfo.isThundering() ? this.rand.nextInt(12000) + 3600 : this.rand.nextInt(168000) + 12000);
                } else if (--thunderTime <= 0) {
                    this.worldInfo.setFlying(!this.worldInfo.isThundering());
                    this.worldInfo.setThunderTime(0);
                } else {
                    this.worldInfo.setThunderTime(thunderTime);
                }
                int rainTime = this.worldInfo.getRainTime();
                if (rainTime <= 0) {
                    this.worldInfo.setRainTime(this.worldInfo.isRaining() ? this.rand.nextInt(12000) + 12000 : this.rand.nextInt(168000) + 12000);
                } else if (--rainTime <= 0) {
                    this.worldInfo.setHardcore(!this.worldInfo.isRaining());
                    this.worldInfo.setRainTime(0);
                } else {
                    this.worldInfo.setRainTime(rainTime);
                }
            }
            this.prevThunderStrength = this.thunderStrength;
            this.thunderStrength = MathHelper.clamp(this.thunderStrength + (this.worldInfo.isThundering() ? 0.01F : -0.01F), 0.0F, 1.0F);
            this.prevRainStrength = this.rainStrength;
            this.rainStrength = MathHelper.clamp(this.rainStrength + (this.worldInfo.isRaining() ? 0.01F : -0.01F), 0.0F, 1.0F);
        }
    }

    /** Whether water at the block would freeze: a cold biome, dark enough, and water that is still. */
    public boolean canBlockFreeze(int x, int y, int z, boolean byWater) {
        if (this.getBiome(x, z).getTemperatureAt(x, y, z) > 0.15F) {
            return false;
        }
        if (y >= 0 && y < 256 && this.getSavedLightValue(LightType.Block, x, y, z) < 10) {
            Block block = this.getBlock(x, y, z);
            return block.getMaterial() == Material.WATER && this.getBlockMeta(x, y, z) == 0;
        }
        return false;
    }

    /** Whether snow may settle on the block: a cold biome, dark enough, and room for it. */
    public boolean canSnowAt(int x, int y, int z) {
        if (this.getBiome(x, z).getTemperatureAt(x, y, z) > 0.15F) {
            return false;
        }
        if (y >= 0 && y < 256 && this.getSavedLightValue(LightType.Block, x, y, z) < 10) {
            return this.getBlock(x, y, z).getMaterial() == Material.AIR && Blocks.SNOW_LAYER.canPlaceBlockAt(this, x, y, z);
        }
        return false;
    }

    public boolean isBlockFrozen(int x, int y, int z) {
        return this.canBlockFreeze(x, y, z, false);
    }

    public boolean isSpawningPossible() {
        return this.provider.isNormalWorld();
    }

    public void setAllowSpawns(boolean hostile, boolean peaceful) {
        this.raining = hostile;
        this.thundering = peaceful;
    }

    // ---------------------------------------------------------------- ticking and saving

    /** Advances the weather and the darkness of the sky. */
    public void tick() {
        this.updateWeather();
        int darkness = this.getSunBrightness(1.0F);
        if (darkness != this.ambientDarkness) {
            this.ambientDarkness = darkness;
        }
    }

    /** Collects the positions of the chunks near each player. */
    protected void tickChunks() {
        this.loadedChunkPositions.clear();
        for (Object each : this.playerEntities) {
            AbstractPlayer player = (AbstractPlayer) each;
            int cx = MathHelper.floor(player.posX / 16.0D);
            int cz = MathHelper.floor(player.posZ / 16.0D);
            int range = this.getRenderDistance();
            for (int dx = -range; dx <= range; ++dx) {
                for (int dz = -range; dz <= range; ++dz) {
                    this.loadedChunkPositions.add(new ChunkPos(cx + dx, cz + dz));
                }
            }
        }
    }

    protected void updateChunks() {
        this.tickChunks();
    }

    protected void tickChunk(int baseX, int baseZ, Chunk chunk) {
        chunk.update(false);
    }

    protected int getViewDistance() {
        return 7;
    }

    protected int getRenderDistance() {
        return this.getViewDistance();
    }

    public SaveHandler getSaveHandler() {
        return this.regionStore;
    }

    public void checkSessionLock() throws LoadException2 {
        this.regionStore.flush();
    }

    public void disconnect() {
    }

    public CrashReportSection fillCrashReport(CrashReport report) {
        return report.addSection("World");
    }
}
