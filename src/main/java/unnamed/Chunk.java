package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A column of 16x256x16 blocks, stored as sixteen sections of 16 levels, with its biomes,
 * height map, entities by section and tile entities by position.
 */
public class Chunk {
    public final World2 world;
    public final int x;
    public final int z;
    public final int chunkX;
    public final int chunkZ;
    public final int xPosition;
    public final int zPosition;
    public final int posX;
    public final int posZ;
    /** Whether the last chunk the renderer built held tile entities. */
    public static boolean renderedFlag;
    private static int[] flags;
    private ChunkSection[] sections = new ChunkSection[16];
    private byte[] biomeArray = new byte[256];
    private final int[] heightMap = new int[256];
    public final List[] entityLists = new List[16];
    public final Map tileEntities = new HashMap();
    public boolean loaded;
    public boolean isPopulated;
    public boolean terrainPopulated;
    public boolean lightPopulated;
    public boolean needsSave;
    public boolean hasEntities;
    public boolean fullySent;
    public static boolean lastBuildHadTileEntities;
    public long lastSaveTime;
    public long timestamp;
    public long inhabitedTime;

    public Chunk(World2 world, int x, int z) {
        this.world = world;
        this.x = this.chunkX = this.xPosition = this.posX = x;
        this.z = this.chunkZ = this.zPosition = this.posZ = z;
        Arrays.fill(this.biomeArray, (byte) -1);
        for (int i = 0; i < this.entityLists.length; ++i) {
            this.entityLists[i] = new ArrayList();
        }
    }

    /** Fills the chunk from a generator's array of 16x16 columns (index (x * 16 + z) * height + y). */
    public Chunk(World2 world, Block[] blocks, int x, int z) {
        this(world, blocks, null, x, z);
    }

    public Chunk(World2 world, Block[] blocks, byte[] metadata, int x, int z) {
        this(world, x, z);
        int height = blocks.length / 256;
        boolean sky = world == null || world.provider == null || world.provider.hasSkyLight();
        for (int bx = 0; bx < 16; ++bx) {
            for (int bz = 0; bz < 16; ++bz) {
                for (int by = 0; by < height; ++by) {
                    int index = (bx * 16 + bz) * height + by;
                    Block block = blocks[index];
                    if (block != null && block != Blocks.AIR) {
                        int level = by >> 4;
                        if (this.sections[level] == null) {
                            this.sections[level] = new ChunkSection(level << 4, sky);
                        }
                        this.sections[level].setBlockState(bx, by & 15, bz, block);
                        if (metadata != null) {
                            this.sections[level].setMetadata(bx, by & 15, bz, metadata[index]);
                        }
                    }
                }
            }
        }
    }

    /** The control table shared by the loops of the storage classes. */
    public static int[] getFlags() {
        return flags;
    }

    /** A random that is the same for this chunk in this world. */
    public Random getRandomWithSeed(long salt) {
        long seed = this.world == null ? 0L : this.world.getSeed();
        return new Random(seed + (long) (this.x * this.x * 4987142) + (long) (this.x * 5947611) + (long) (this.z * this.z) * 4392871L + (long) (this.z * 389711) ^ salt);
    }

    public ChunkSection[] getSections() {
        return this.sections;
    }

    public void setSections(ChunkSection[] sections) {
        this.sections = sections;
        this.generateHeightMap();
    }

    public byte[] getBiomeArray() {
        return this.biomeArray;
    }

    public void setBiomeArray(byte[] biomes) {
        this.biomeArray = biomes;
    }

    public ChunkPos getPos() {
        return new ChunkPos(this.x, this.z);
    }

    public boolean isAtLocation(int x, int z) {
        return this.x == x && this.z == z;
    }

    /** True for the stand-in that answers for chunks that are not loaded. */
    public boolean isEmpty() {
        return false;
    }

    public Block getBlockState(int x, int y, int z) {
        if (y >= 0 && y >> 4 < this.sections.length) {
            ChunkSection section = this.sections[y >> 4];
            if (section != null) {
                return section.getBlockState(x, y & 15, z);
            }
        }
        return Blocks.AIR;
    }

    public Block getBlock(int x, int y, int z) {
        return this.getBlockState(x, y, z);
    }

    public int getBlockMeta(int x, int y, int z) {
        if (y >= 0 && y >> 4 < this.sections.length) {
            ChunkSection section = this.sections[y >> 4];
            if (section != null) {
                return section.getMetadata(x, y & 15, z);
            }
        }
        return 0;
    }

    public int getBlockMetadata(int x, int y, int z) {
        return this.getBlockMeta(x, y, z);
    }

    /** Sets the block and its metadata at the chunk-local position; false when nothing changed. */
    public boolean setBlock(int x, int y, int z, Block block, int meta) {
        if (y < 0 || y >> 4 >= this.sections.length) {
            return false;
        }
        Block old = this.getBlockState(x, y, z);
        int oldMeta = this.getBlockMeta(x, y, z);
        if (old == block && oldMeta == meta) {
            return false;
        }
        ChunkSection section = this.sections[y >> 4];
        if (section == null) {
            if (block == Blocks.AIR) {
                return false;
            }
            section = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, this.world == null || this.world.provider == null || this.world.provider.hasSkyLight());
        }
        section.setBlockState(x, y & 15, z, block);
        section.setMetadata(x, y & 15, z, meta);
        this.updateHeight(x, z);
        this.needsSave = true;
        return true;
    }

    public boolean setBlockMeta(int x, int y, int z, int meta) {
        ChunkSection section = y >= 0 && y >> 4 < this.sections.length ? this.sections[y >> 4] : null;
        if (section == null || section.getMetadata(x, y & 15, z) == meta) {
            return false;
        }
        section.setMetadata(x, y & 15, z, meta);
        this.needsSave = true;
        return true;
    }

    public int getLightLevel(LightType type, int x, int y, int z) {
        ChunkSection section = y >= 0 && y >> 4 < this.sections.length ? this.sections[y >> 4] : null;
        if (section == null) {
            return type == LightType.Sky && this.canSeeSky(x, y, z) ? type.defaultLightValue : 0;
        }
        // the section keeps block light in its always-present array and sky light in the one made only where there is sky
        if (type == LightType.Sky) {
            return section.getBlockLightArray() == null ? 0 : section.getBlockLight(x, y & 15, z);
        }
        return section.getSkyLight(x, y & 15, z);
    }

    public void setLightLevel(LightType type, int x, int y, int z, int value) {
        ChunkSection section = y >= 0 && y >> 4 < this.sections.length ? this.sections[y >> 4] : null;
        if (section != null) {
            if (type != LightType.Sky) {
                section.setSkyLight(x, y & 15, z, value);
            } else if (section.getBlockLightArray() != null) {
                section.setBlockLight(x, y & 15, z, value);
            }
            this.needsSave = true;
        }
    }

    public boolean canSeeSky(int x, int y, int z) {
        return y >= this.heightMap[z << 4 | x];
    }

    public int getHeightValue(int x, int z) {
        return this.heightMap[z << 4 | x];
    }

    /** True when no section holds a block between the two heights. */
    public boolean isLoaded(int minY, int maxY) {
        for (int y = Math.max(0, minY); y <= maxY && y >> 4 < this.sections.length; y += 16) {
            ChunkSection section = this.sections[y >> 4];
            if (section != null && !section.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void updateHeight(int x, int z) {
        int y = this.sections.length * 16 - 1;
        while (y > 0 && this.getBlockState(x, y - 1, z) == Blocks.AIR) {
            --y;
        }
        this.heightMap[z << 4 | x] = y;
    }

    public void generateHeightMap() {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                this.updateHeight(x, z);
            }
        }
    }

    public void recalculateHeightMap() {
        this.generateHeightMap();
    }

    /** Fills sky light down each column to its height, and marks the light as done. */
    public void generateLighting() {
        this.generateHeightMap();
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                int height = this.heightMap[z << 4 | x];
                for (int y = 0; y < this.sections.length * 16; ++y) {
                    this.setLightLevel(LightType.Sky, x, y, z, y >= height ? 15 : 0);
                }
            }
        }
        this.lightPopulated = true;
        this.needsSave = true;
    }

    public void finishGeneration() {
        this.generateLighting();
    }

    public void updateLighting(boolean force) {
        if (!this.lightPopulated || force) {
            this.generateLighting();
        }
    }

    private static Integer packLocal(int x, int y, int z) {
        return Integer.valueOf(y << 8 | z << 4 | x);
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        return (TileEntity) this.tileEntities.get(packLocal(x, y, z));
    }

    public void addTileEntity(TileEntity tile) {
        this.tileEntities.put(packLocal(tile.x & 15, tile.y, tile.z & 15), tile);
        this.needsSave = true;
    }

    public void removeTileEntity(int x, int y, int z) {
        this.tileEntities.remove(packLocal(x, y, z));
    }

    public void addEntity(Entity entity) {
        int level = Math.max(0, Math.min(this.entityLists.length - 1, MathHelper.floor(entity.posY / 16.0D)));
        this.entityLists[level].add(entity);
        entity.addedToChunk = true;
        entity.chunkX = this.x;
        entity.chunkY = level;
        entity.chunkZ = this.z;
        this.hasEntities = true;
    }

    public void removeEntity(Entity entity) {
        for (List list : this.entityLists) {
            list.remove(entity);
        }
    }

    /**
     * Hands the chunk's tile entities and entities, as storage read them, to the world. A copy of the tile entities
     * is walked: a chest's validate asks the world for its neighbours, which makes one that is missing into this map.
     */
    public void onLoad() {
        this.loaded = true;
        if (this.world != null) {
            for (Object each : new ArrayList(this.tileEntities.values())) {
                ((TileEntity) each).setWorld(this.world);
                this.world.loadedTileEntities.add(each);
                ((TileEntity) each).validate();
            }
            for (List list : this.entityLists) {
                for (Object each : list) {
                    this.world.loadedEntities.add(each);
                    this.world.onEntityAdded((Entity) each);
                }
            }
        }
    }

    public void onUnload() {
        this.loaded = false;
        if (this.world != null) {
            for (Object each : this.tileEntities.values()) {
                ((TileEntity) each).onChunkUnload();
            }
            this.world.loadedTileEntities.removeAll(this.tileEntities.values());
            for (List list : this.entityLists) {
                this.world.unloadedEntities.addAll(list);
            }
        }
    }

    /** Marks the chunk populated once the provider has decorated it. */
    public void populate() {
        this.isPopulated = true;
        this.terrainPopulated = true;
        this.needsSave = true;
    }

    public void postPopulate() {
        this.needsSave = true;
    }

    /**
     * Populates each chunk of the square this one closes (itself and those towards -x and -z) once it and
     * its neighbours towards +x and +z are all there. Storage restores the population under terrainPopulated.
     */
    public void load(WorldAccess2 provider, WorldAccess2 generator, int x, int z) {
        this.isPopulated |= this.terrainPopulated;
        for (int cx = x - 1; cx <= x; ++cx) {
            for (int cz = z - 1; cz <= z; ++cz) {
                if (provider.isLoaded(cx, cz) && !provider.getChunk(cx, cz).isPopulated && provider.isLoaded(cx + 1, cz + 1) && provider.isLoaded(cx, cz + 1) && provider.isLoaded(cx + 1, cz)) {
                    generator.addNeighbor(provider, cx, cz);
                }
            }
        }
    }

    /** Whether the chunk has unsaved changes worth writing now. */
    public boolean tryUnload(boolean all) {
        if (all) {
            return this.hasEntities || this.needsSave;
        }
        return this.needsSave || this.hasEntities && this.world != null && this.world.getTotalWorldTime() != this.timestamp;
    }

    public boolean isFull() {
        return this.isPopulated && this.lightPopulated;
    }

    public void update(boolean force) {
        if (!this.lightPopulated && this.isPopulated || force) {
            this.generateLighting();
        }
    }

    /** The column's biomes, sent to clients after the sections of a full chunk. */
    public byte[] getColumnData() {
        return this.biomeArray;
    }

    /** The biome of a column; one that was never stored is taken from the provider and kept. */
    public Biome getBiome(int x, int z, BiomeProvider provider) {
        int id = this.biomeArray[z << 4 | x] & 255;
        if (id == 255) {
            Biome biome = provider.getBiomeAt((this.x << 4) + x, (this.z << 4) + z);
            this.biomeArray[z << 4 | x] = (byte) (biome.biomeId & 255);
            return biome;
        }
        return Biome.getBiomeById(id);
    }

    public Biome getBiome(int x, int z) {
        int id = this.biomeArray[z << 4 | x] & 255;
        if (id == 255 && this.world != null) {
            return this.world.getBiomeSource().getBiomeAt((this.x << 4) + x, (this.z << 4) + z);
        }
        return Biome.getBiomeById(id);
    }
}
