package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CustomChunkProvider implements WorldAccess2 {

    private static final String typeName;

    private static final String[] strings;

    static {
        String[] decoded = new String[17];
        int index = 0;
        String data = "";
        int length = "".length();
        char partLength = '\t';
        int offset = -1;
        int key = 93;
        boolean secondPart = false;
        while (true) {
            offset++;
            decoded[index++] = decodeString(key, decodeChars(data.substring(offset, offset + partLength)));
            if ((offset += partLength) < length) {
                partLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // The encoded strings are stored in two blocks with different keys.
            secondPart = true;
            data = "";
            length = "".length();
            partLength = '\u0007';
            offset = -1;
            key = 37;
        }
        strings = decoded;
        typeName = strings[8];
    }

    private World2 world;

    private Random random;

    private final Block[] blockStates;

    private final byte[] biomeIds;

    private final Kit settings;

    private final List populators;

    private final boolean generateStructures;

    private final boolean generateCaves;

    private SphereFeature primaryFeature;

    private SphereFeature secondaryFeature;

    public CustomChunkProvider(World2 world, long seed, boolean populate, String generatorOptions) {
        blockStates = new Block[256];
        biomeIds = new byte[256];
        populators = new ArrayList();

        this.world = world;

        random = new Random(seed);
        settings = Kit.parse(generatorOptions);

        if (populate) {
            Map properties = settings.getProperties();

            if (properties.containsKey(strings[7])) {
                Map config = (Map) properties.get(strings[1]);

                if (!config.containsKey(strings[11])) {
                    config.put(strings[6], "");
                }

                populators.add(new RandomScatterGenerator(config));
            }

            if (properties.containsKey(strings[15])) {
                populators.add(new StructureFeature2((Map) properties.get(strings[4])));
            }

            if (properties.containsKey(strings[16])) {
                populators.add(new RandomChanceGenerator((Map) properties.get(strings[0])));
            }

            if (properties.containsKey(strings[10])) {
                populators.add(new StrongholdGenerator((Map) properties.get(strings[9])));
            }
        }

        generateStructures = settings.getProperties().containsKey(strings[2]);

        if (settings.getProperties().containsKey(strings[13])) {
            primaryFeature = new SphereFeature(Blocks.primaryFeatureBlock);
        }

        if (settings.getProperties().containsKey(strings[3])) {
            secondaryFeature = new SphereFeature(Blocks.secondaryFeatureBlock);
        }

        generateCaves = settings.getProperties().containsKey(strings[5]);

        for (Object item : settings.getItems()) {
            StackEntry entry = (StackEntry) item;
            for (int idx = entry.getMark(); idx < entry.getMark() + entry.getCount(); ++idx) {
                blockStates[idx] = entry.getItem();
                biomeIds[idx] = (byte) entry.getExtra();
            }
        }
    }

    @Override
    public Chunk peekChunk(int x, int z) {
        return getChunk(x, z);
    }

    @Override
    public Chunk getChunk(int x, int z) {
        Chunk chunk = new Chunk(world, x, z);

        for (int idx = 0; idx < blockStates.length; ++idx) {
            Block state = blockStates[idx];

            if (state == null) {
                continue;
            }

            int section = idx >> 4;
            ChunkSection sect = chunk.getSections()[section];

            if (sect == null) {
                sect = new ChunkSection(idx, !world.provider.hasCeiling);
                chunk.getSections()[section] = sect;
            }

            for (int row = 0; row < 16; ++row) {
                for (int col = 0; col < 16; ++col) {
                    sect.setBlockState(row, idx & 0xF, col, state);
                    sect.setMetadata(row, idx & 0xF, col, biomeIds[idx]);
                }
            }
        }

        chunk.recalculateHeightMap();

        Biome[] biomes = world.getBiomeSource().getBiomeBlock(null, x * 16, z * 16, 16, 16);
        byte[] bytes = chunk.getBiomeArray();

        for (int idx = 0; idx < bytes.length; ++idx) {
            bytes[idx] = (byte) biomes[idx].biomeId;
        }

        for (WorldGenerator populator : (List<WorldGenerator>) populators) {
            populator.generate(this, world, x, z, null);
        }

        chunk.recalculateHeightMap();
        return chunk;
    }

    @Override
    public boolean isLoaded(int x, int z) {
        return true;
    }

    @Override
    public void addNeighbor(WorldAccess2 provider, int x, int z) {
        boolean hasStructure = false;
        int px = x * 16;
        int pz = z * 16;
        Biome biome = world.getBiomeAt(px + 16, pz + 16);

        random.setSeed(world.getSeed());

        long seed = random.nextLong() / (long) 2 * (long) 2 + (long) 1;
        long seedOffset = random.nextLong() / (long) 2 * (long) 2 + (long) 1;

        random.setSeed(x * seed + z * seedOffset ^ world.getSeed());

        for (StructureFeature gen : (List<StructureFeature>) populators) {
            boolean generated = gen.postProcessChunk(world, random, x, z);
            if (gen instanceof RandomScatterGenerator) {
                hasStructure |= generated;
            }
        }

        if (primaryFeature != null && !hasStructure && random.nextInt(4) == 0) {
            int fx = px + random.nextInt(16) + 8;
            int fy = random.nextInt(256);
            int fz = pz + random.nextInt(16) + 8;

            primaryFeature.generate(world, random, fx, fy, fz);
        }

        if (secondaryFeature != null && !hasStructure && random.nextInt(8) == 0) {
            int fx = px + random.nextInt(16) + 8;
            int fy = random.nextInt(random.nextInt(248) + 8);
            int fz = pz + random.nextInt(16) + 8;

            if (fy < 63 || random.nextInt(10) == 0) {
                secondaryFeature.generate(world, random, fx, fy, fz);
            }
        }

        if (generateCaves) {
            for (int idx = 0; idx < 8; ++idx) {
                int fx = px + random.nextInt(16) + 8;
                int fy = random.nextInt(256);
                int fz = pz + random.nextInt(16) + 8;

                new DungeonFeature().generate(world, random, fx, fy, fz);
            }
        }

        if (generateStructures) {
            biome.decorate(world, random, px, pz);
        }
    }

    @Override
    public boolean tryInteract(boolean saveAll, LogSink callback) {
        return true;
    }

    @Override
    public void tick() {}

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isDirty() {
        return true;
    }

    @Override
    public String getName() {
        return strings[12];
    }

    @Override
    public List findEntities(CreatureType creatureType, int x, int y, int z) {
        return world.getBiomeAt(x, z).getSpawnList(creatureType);
    }

    @Override
    public BlockCoord spawnTileEntity(World2 world, String type, int x, int y, int z) {
        if (strings[14].equals(type)) {
            for (StructureFeature gen : (List<StructureFeature>) populators) {
                if (gen instanceof StrongholdGenerator) {
                    return gen.findNearestPosition(world, x, y, z);
                }
            }
        }

        return null;
    }

    @Override
    public int getLoadedCount() {
        return 0;
    }

    @Override
    public void markChunkDirty(int x, int z) {
        for (StructureFeature generator : (List<StructureFeature>) populators) {
            generator.generate(this, world, x, z, null);
        }
    }

    // Single-character parts get an extra XOR before the main decoding pass.
    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x47;
        }
        return chars;
    }

    // XORs every character with the key and a mask that cycles over seven values.
    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 115;
                    break;
                case 1:
                    mask = 107;
                    break;
                case 2:
                    mask = 106;
                    break;
                case 3:
                    mask = 62;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 71;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
