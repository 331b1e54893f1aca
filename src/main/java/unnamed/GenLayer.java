package unnamed;

/**
 * Base of the biome generation layers: each layer turns the int array of its parent into its own.
 */
public abstract class GenLayer {
    private static Entity[] entities;
    private long worldGenSeed;
    protected GenLayer parent;
    private long chunkSeed;
    protected long baseSeed;

    /**
     * Builds the layer stack of a world: the biome layer (one value per four blocks) and its block-level zoom.
     */
    public static GenLayer[] createLayers(long seed, EnumState worldType) {
        GenLayer land = new RandomNoiseLayer(1L);
        land = new FourIntKey(2000L, land);
        land = new AddIslandLayer(1L, land);
        land = new ZoomLayer(2001L, land);
        land = new AddIslandLayer(2L, land);
        land = new IslandGenerator(3L, land);
        land = new ShallowFillLayer(2L, land);
        land = new BiomeMixLayer(2L, land);
        land = new BiomeVariantLayer(2L, land, LayerMode.DEFAULT);
        land = new BiomeVariantLayer(2L, land, LayerMode.EDGE);
        land = new BiomeVariantLayer(3L, land, LayerMode.SPECIAL);
        land = new ZoomLayer(2002L, land);
        land = new ZoomLayer(2003L, land);
        land = new AddIslandLayer(4L, land);
        land = new RareBiomeLayer(5L, land);

        GenLayer riverNoise = new AreaMaskLayer(100L, land);

        GenLayer biomes = new BiomeSelectLayer(200L, land, worldType);
        biomes = ZoomLayer.create(1000L, biomes, 2);
        biomes = new BiomeEdgeLayer(1000L, biomes);
        GenLayer hills = ZoomLayer.create(1000L, riverNoise, 2);
        biomes = new BiomeEdgeLayer2(1000L, biomes, hills);

        GenLayer rivers = ZoomLayer.create(1000L, riverNoise, 2);
        rivers = ZoomLayer.create(1000L, rivers, 4);
        rivers = new ShoreLayer2(1L, rivers);
        rivers = new EdgeSmoothLayer(1000L, rivers);

        biomes = new VariantLayer(1001L, biomes);
        for (int i = 0; i < 4; ++i) {
            biomes = new ZoomLayer(1000L + i, biomes);
            if (i == 0) {
                biomes = new AddIslandLayer(3L, biomes);
            }
            if (i == 1) {
                biomes = new ShoreLayer(1000L, biomes);
            }
        }
        biomes = new EdgeSmoothLayer(1000L, biomes);

        GenLayer mixed = new OverlayMixLayer(100L, biomes, rivers);
        GenLayer blocks = new VoronoiZoomLayer(10L, mixed);
        mixed.setSeed(seed);
        blocks.setSeed(seed);
        return new GenLayer[] {mixed, blocks};
    }

    public GenLayer(long seed) {
        this.baseSeed = seed;
        this.baseSeed = mix(this.baseSeed, seed);
        this.baseSeed = mix(this.baseSeed, seed);
        this.baseSeed = mix(this.baseSeed, seed);
    }

    private static long mix(long value, long add) {
        return value * (value * 6364136223846793005L + 1442695040888963407L) + add;
    }

    /**
     * Seeds this layer and its parents from the world seed.
     */
    public void setSeed(long seed) {
        this.worldGenSeed = seed;
        if (this.parent != null) {
            this.parent.setSeed(seed);
        }
        this.worldGenSeed = mix(this.worldGenSeed, this.baseSeed);
        this.worldGenSeed = mix(this.worldGenSeed, this.baseSeed);
        this.worldGenSeed = mix(this.worldGenSeed, this.baseSeed);
    }

    /**
     * Seeds the random choices of one cell.
     */
    public void initChunkSeed(long x, long z) {
        this.chunkSeed = this.worldGenSeed;
        this.chunkSeed = mix(this.chunkSeed, x);
        this.chunkSeed = mix(this.chunkSeed, z);
        this.chunkSeed = mix(this.chunkSeed, x);
        this.chunkSeed = mix(this.chunkSeed, z);
    }

    protected int nextInt(int bound) {
        int value = (int) ((this.chunkSeed >> 24) % (long) bound);
        if (value < 0) {
            value += bound;
        }
        this.chunkSeed = mix(this.chunkSeed, this.worldGenSeed);
        return value;
    }

    /**
     * The values of the area (x, z, width, depth), row by row.
     */
    public abstract int[] generate(int x, int z, int width, int depth);

    protected static boolean biomesMatch(int first, int second) {
        if (first == second) {
            return true;
        }
        Biome a = Biome.getBiomeById(first);
        Biome b = Biome.getBiomeById(second);
        return a != null && b != null && a.isSameBiome(b);
    }

    protected static boolean isOcean(int biomeId) {
        Biome biome = Biome.getBiomeById(biomeId);
        return biome != null && biome.getTemperatureCategory() == TempCategory.OCEAN;
    }

    /**
     * One of the values, picked at random.
     */
    protected int chooseMode(int... values) {
        return values[this.nextInt(values.length)];
    }

    /**
     * The value that most of the four corners share, else one of them at random.
     */
    protected int chooseCorner(int a, int b, int c, int d) {
        if (b == c && c == d) {
            return b;
        } else if (a == b && a == c) {
            return a;
        } else if (a == b && a == d) {
            return a;
        } else if (a == c && a == d) {
            return a;
        } else if (a == b && c != d) {
            return a;
        } else if (a == c && b != d) {
            return a;
        } else if (a == d && b != c) {
            return a;
        } else if (b == c && a != d) {
            return b;
        } else if (b == d && a != c) {
            return b;
        } else if (c == d && a != b) {
            return c;
        }
        return this.chooseMode(a, b, c, d);
    }

    public static Entity[] getEntities() {
        return entities;
    }

    public static void setEntities(Entity[] value) {
        entities = value;
    }
}
