package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Provides access to the generated biomes of a given world.
 */
public class BiomeProvider {
    private GenLayer primaryLayer;
    private GenLayer secondaryLayer;
    private RegionCache cache;
    private List biomes;
    private static boolean enabled;

    protected BiomeProvider() {
        this.cache = new RegionCache(this);
        this.biomes = new ArrayList();
        this.biomes.add(Biome.biomeId4);
        this.biomes.add(Biome.biomeId1);
        this.biomes.add(Biome.biomeId5);
        this.biomes.add(Biome.biomeId19);
        this.biomes.add(Biome.biomeId18);
        this.biomes.add(Biome.biomeId21);
        this.biomes.add(Biome.biomeId22);
    }

    /**
     * Creates a new instance of this class with the specified seed and world type.
     *
     * @param seed Seed to use
     * @param worldType Type of world to use
     */
    public BiomeProvider(long seed, EnumState worldType) {
        this();
        GenLayer[] layers = GenLayer.createLayers(seed, worldType);
        this.primaryLayer = layers[0];
        this.secondaryLayer = layers[1];
    }

    /**
     * Creates a new instance of this class from a world.
     *
     * @param world World instance to use
     */
    public BiomeProvider(World2 world) {
        this(world.getSeed(), world.getWorldInfo().getWorldType());
    }

    /**
     * Returns a list of preferred biomes.
     *
     * @return The list of preferred biomes
     */
    public List getBiomes() {
        return this.biomes;
    }

    /**
     * Gets the biome at the specified location.
     *
     * @param x X coordinate
     * @param z Z coordinate
     * @return Biome at the coordinate(s)
     */
    public Biome getBiomeAt(int x, int z) {
        return this.cache.getChunk(x, z);
    }

    /**
     * Returns an array of floats between 0.0 and 1.0 representing 'rainfall' values in the given block area.
     *
     * @param cache Array to reuse if it is large enough
     * @param x X coordinate
     * @param z Z coordinate
     * @param width Width of the area
     * @param height Height of the area
     * @return The array of float values
     * @see IntArrayPool
     */
    public float[] sampleFloats(float[] cache, int x, int z, int width, int height) {
        IntArrayPool.recycle();

        if (cache == null || cache.length < width * height) {
            cache = new float[width * height];
        }

        int[] intCache = this.secondaryLayer.generate(x, z, width, height);

        for (int i = 0; i < width * height; ++i) {
            try {
                float value = Biome.getBiomeById(intCache[i]).getDownfallScaled() / 65536.0F;

                if (value > 1.0F) {
                    value = 1.0F;
                }

                cache[i] = value;
            } catch (Throwable err) {
                CrashReport report = CrashReport.wrap(err, stringTable[0]);
                CrashReportSection category = report.addSection(stringTable[7]);
                category.addDetail(stringTable[2], Integer.valueOf(i));
                category.addDetail(stringTable[10], Integer.valueOf(cache.length));
                category.addDetail("", Integer.valueOf(x));
                category.addDetail("", Integer.valueOf(z));
                category.addDetail("", Integer.valueOf(width));
                category.addDetail("", Integer.valueOf(height));
                throw new ReportedException(report);
            }
        }

        return cache;
    }

    /**
     * Currently does nothing.
     *
     * @param value Value to adjust
     * @param exponent Unused
     * @return Adjusted value
     */
    public float adjustValue(float value, int exponent) {
        return value;
    }

    /**
     * Reads a block of the given dimensions and returns an array of biomes.
     *
     * @param cache Array to reuse if it is large enough
     * @param x X coordinate of the block
     * @param z Z coordinate of the block
     * @param width Width of the block
     * @param height Height of the block
     * @return Array of biomes
     * @see IntArrayPool
     */
    public Biome[] readBiomeBlock(Biome[] cache, int x, int z, int width, int height) {
        IntArrayPool.recycle();

        if (cache == null || cache.length < width * height) {
            cache = new Biome[width * height];
        }

        int[] intCache = this.primaryLayer.generate(x, z, width, height);

        try {
            for (int i = 0; i < width * height; ++i) {
                cache[i] = Biome.getBiomeById(intCache[i]);
            }
        } catch (Throwable err) {
            CrashReport report = CrashReport.wrap(err, stringTable[3]);
            CrashReportSection category = report.addSection(stringTable[6]);
            category.addDetail(stringTable[4], Integer.valueOf(cache.length));
            category.addDetail("", Integer.valueOf(x));
            category.addDetail("", Integer.valueOf(z));
            category.addDetail("", Integer.valueOf(width));
            category.addDetail("", Integer.valueOf(height));
            throw new ReportedException(report);
        }

        return cache;
    }

    /**
     * Returns a block of the given dimensions as a biome array, uses the cache.
     *
     * @param cache Array to reuse if it is large enough
     * @param x X coordinate of the block
     * @param z Z coordinate of the block
     * @param width Width of the block
     * @param length Length of the block
     * @return Array of biomes
     * @see IntArrayPool
     */
    public Biome[] getBiomeBlock(Biome[] cache, int x, int z, int width, int length) {
        return fillBiomeBlock(cache, x, z, width, length, true);
    }

    /**
     * Returns a block of the given dimensions as a biome array, optionally can use the cache.
     *
     * @param cache Array to reuse if it is large enough
     * @param x X coordinate of the block
     * @param z Z coordinate of the block
     * @param width Width of the block
     * @param height Height of the block
     * @param useCache Whether to use the cache or not
     * @return Array of biomes
     * @see IntArrayPool
     */
    public Biome[] fillBiomeBlock(Biome[] cache, int x, int z, int width, int height, boolean useCache) {
        IntArrayPool.recycle();

        if (cache == null || cache.length < width * height) {
            cache = new Biome[width * height];
        }

        if (useCache && width == 16 && height == 16 && (x & 15) == 0 && (z & 15) == 0) {
            Biome[] getBiomes = this.cache.getChunks(x, z);
            System.arraycopy(getBiomes, 0, cache, 0, width * height);
            return cache;
        } else {
            int[] intCache = this.secondaryLayer.generate(x, z, width, height);

            for (int i = 0; i < width * height; ++i) {
                cache[i] = Biome.getBiomeById(intCache[i]);
            }

            return cache;
        }
    }

    /**
     * Checks whether all of the biomes around the given position are in the given list.
     *
     * @param x X coordinate of the block
     * @param z Z coordinate of the block
     * @param range Range to check
     * @param biome Biomes that are allowed
     * @return True if every biome in range is in the list, otherwise false
     * @see Biome
     */
    public boolean areBiomesWithin(int x, int z, int range, List biome) {
        IntArrayPool.recycle();
        int offsetX = x - range >> 2;
        int offsetZ = z - range >> 2;
        int rangeX = x + range >> 2;
        int rangeZ = z + range >> 2;
        int sizeX = rangeX - offsetX + 1;
        int sizeZ = rangeZ - offsetZ + 1;
        int[] intCache = this.primaryLayer.generate(offsetX, offsetZ, sizeX, sizeZ);

        try {
            for (int i = 0; i < sizeX * sizeZ; ++i) {
                Biome cacheBiome = Biome.getBiomeById(intCache[i]);

                if (!biome.contains(cacheBiome)) {
                    return false;
                }
            }

            return true;
        } catch (Throwable err) {
            CrashReport report = CrashReport.wrap(err, stringTable[3]);
            CrashReportSection category = report.addSection(stringTable[1]);
            category.addDetail(stringTable[11], primaryLayer.toString());
            category.addDetail("", Integer.valueOf(x));
            category.addDetail("", Integer.valueOf(z));
            category.addDetail(stringTable[8], Integer.valueOf(range));
            category.addDetail(stringTable[9], biome);
            throw new ReportedException(report);
        }
    }

    /**
     * Returns the position of a preferred biome, if it was found within range.
     *
     * @param x X coordinate of the block
     * @param z Z coordinate of the block
     * @param range Range to check
     * @param select List of biomes to select from
     * @param random Random instance
     * @return Block position of a randomly chosen preferred biome, if it was found
     * @see BlockCoord
     */
    public BlockCoord findBiomePosition(int x, int z, int range, List select, Random random) {
        IntArrayPool.recycle();
        int offsetX = x - range >> 2;
        int offsetZ = z - range >> 2;
        int rangeX = x + range >> 2;
        int rangeZ = z + range >> 2;
        int maxX = rangeX - offsetX + 1;
        int maxZ = rangeZ - offsetZ + 1;
        int[] intArray = this.primaryLayer.generate(offsetX, offsetZ, maxX, maxZ);
        BlockCoord position = null;
        int count = 0;

        for (int i = 0; i < maxX * maxZ; ++i) {
            int posX = offsetX + i % maxX << 2;
            int posZ = offsetZ + i / maxX << 2;
            Biome selected = Biome.getBiomeById(intArray[i]);

            if (select.contains(selected) && (position == null || random.nextInt(count + 1) == 0)) {
                position = new BlockCoord(posX, 0, posZ);
                ++count;
            }
        }

        return position;
    }

    /**
     * Clears the region cache.
     */
    public void reset() {
        this.cache.cleanup();
    }

    /**
     * Sets the current enabled state of the biome provider.
     *
     * @param enabled Enable state to set to
     */
    public static void setEnabled(boolean enabled) {
        BiomeProvider.enabled = enabled;
    }

    /**
     * Gets the current enabled state of the biome provider.
     *
     * @return The current enable state
     */
    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * Gets the current disabled state of the biome provider.
     *
     * @return The disabled state, opposite of enabled
     * @see #getEnabled
     */
    public static boolean isDisabled() {
        return !getEnabled();
    }

    @SuppressWarnings("unused")
    private static Throwable wrapException(Throwable throwable) {
        return throwable;
    }

    private static final String[] stringTable;
    private static final String label;

    private static char[] toCharArray(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 21);
        }

        return chars;
    }

    // XORs every character with the key and a position-dependent value
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; ++i) {
            char current = chars[i];
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 49;
                    break;
                case 2:
                    mask = 48;
                    break;
                case 3:
                    mask = 9;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 87;
                    break;
                default:
                    mask = 21;
            }

            chars[i] = (char) (current ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }

    static {
        String[] table = new String[12];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u0010';
        int position = -1;
        setEnabled(true);

        outer:
        while (true) {
            int key = 29;
            ++position;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;

            while (true) {
                String decoded = decodeString(key, toCharArray(chunk));
                switch (stage) {
                    case 0:
                        table[index++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = packed.charAt(position);
                            break;
                        }

                        stringTable = table;
                        label = stringTable[5];
                        break outer;
                    default:
                        table[index++] = decoded;
                        if ((position += chunkLength) < length) {
                            chunkLength = packed.charAt(position);
                            continue outer;
                        }

                        packed = "";
                        length = "".length();
                        chunkLength = '\u0010';
                        position = -1;
                        break;
                }

                key = 73;
                ++position;
                chunk = packed.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

}
