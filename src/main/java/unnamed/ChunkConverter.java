package unnamed;

/**
 * Converts a chunk of the old region format (one 128 blocks high column, indexed x, z, y) into the
 * sectioned format (16 blocks high sections, indexed y, z, x), with the biomes that the world's
 * biome provider gives the chunk.
 */
public class ChunkConverter {

    public static ChunkSnapshot readSnapshot(NBTTagCompound level) {
        ChunkSnapshot snapshot = new ChunkSnapshot(level.getInteger("xPos"), level.getInteger("zPos"));
        snapshot.payload = level.getByteArray("Blocks");
        snapshot.headerBlock = new PackedNibbleData(level.getByteArray("Data"), 7);
        snapshot.sourceBlock = new PackedNibbleData(level.getByteArray("SkyLight"), 7);
        snapshot.targetBlock = new PackedNibbleData(level.getByteArray("BlockLight"), 7);
        snapshot.extraData = level.getByteArray("HeightMap");
        snapshot.dirty = level.getBoolean("TerrainPopulated");
        snapshot.primaryTag = level.getList("Entities", 10);
        snapshot.secondaryTag = level.getList("TileEntities", 10);
        snapshot.tagThree = level.getList("TileTicks", 10);
        snapshot.timestamp = level.getLong("LastUpdate");
        return snapshot;
    }

    public static void convert(ChunkSnapshot snapshot, NBTTagCompound level, BiomeProvider biomeProvider) {
        level.setInteger("xPos", snapshot.sizeX);
        level.setInteger("zPos", snapshot.sizeY);
        level.setLong("LastUpdate", snapshot.timestamp);
        int[] heights = new int[snapshot.extraData.length];
        for (int i = 0; i < heights.length; ++i) {
            heights[i] = snapshot.extraData[i] & 255;
        }
        level.setIntArray("HeightMap", heights);
        level.setBoolean("TerrainPopulated", snapshot.dirty);

        ListTag sections = new ListTag();
        for (int section = 0; section < 8; ++section) {
            if (!hasBlocks(snapshot, section)) {
                continue;
            }
            byte[] blocks = new byte[4096];
            NibbleArray data = new NibbleArray(blocks.length, 4);
            NibbleArray skyLight = new NibbleArray(blocks.length, 4);
            NibbleArray blockLight = new NibbleArray(blocks.length, 4);
            for (int x = 0; x < 16; ++x) {
                for (int z = 0; z < 16; ++z) {
                    for (int y = 0; y < 16; ++y) {
                        int oldY = section << 4 | y;
                        blocks[y << 8 | z << 4 | x] = snapshot.payload[x << 11 | z << 7 | oldY];
                        data.set(x, y, z, snapshot.headerBlock.getNibble(x, oldY, z));
                        skyLight.set(x, y, z, snapshot.sourceBlock.getNibble(x, oldY, z));
                        blockLight.set(x, y, z, snapshot.targetBlock.getNibble(x, oldY, z));
                    }
                }
            }
            NBTTagCompound tag = new NBTTagCompound();
            tag.setByte("Y", (byte) section);
            tag.setByteArray("Blocks", blocks);
            tag.setByteArray("Data", data.data);
            tag.setByteArray("SkyLight", skyLight.data);
            tag.setByteArray("BlockLight", blockLight.data);
            sections.add(tag);
        }
        level.setTagList("Sections", sections);

        byte[] biomes = new byte[256];
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                biomes[z << 4 | x] = (byte) (biomeProvider.getBiomeAt(snapshot.sizeX << 4 | x, snapshot.sizeY << 4 | z).biomeId & 255);
            }
        }
        level.setByteArray("Biomes", biomes);
        level.setTagList("Entities", snapshot.primaryTag);
        level.setTagList("TileEntities", snapshot.secondaryTag);
        if (snapshot.tagThree != null) {
            level.setTagList("TileTicks", snapshot.tagThree);
        }
    }

    /** Whether any block of the 16 blocks high section is not air. */
    private static boolean hasBlocks(ChunkSnapshot snapshot, int section) {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 16; ++y) {
                    if (snapshot.payload[x << 11 | z << 7 | section << 4 | y] != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
