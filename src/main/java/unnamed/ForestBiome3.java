package unnamed;

import java.util.Random;

public class ForestBiome3 extends Biome
{
    private static final TallTreeFeature DEFAULT_DECORATOR;
    private static final SpruceTreeFeature PLAIN_DECORATOR;
    private static final LargeTreeFeature TREE_DECORATOR;
    private static final LargeTreeFeature FLOWER_DECORATOR;
    private static final HugeTreeFeature BIRCH_TREE_FEATURE;
    private int variant;
    private static final String NAME;
    private static final String[] NAMES;

    static {
        final String[] names = new String[2];
        int count = 0;
        final String packed = "";
        final int length = "".length();
        char partLength = '\u000b';
        int start = -1;
        // every part after the first is prefixed by its length
        while (true) {
            ++start;
            names[count++] = decodeString(8, toXorChars(packed.substring(start, start + partLength)));
            if ((start += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(start);
        }
        NAMES = names;
        NAME = ForestBiome3.NAMES[0];
        DEFAULT_DECORATOR = new TallTreeFeature();
        PLAIN_DECORATOR = new SpruceTreeFeature(false);
        TREE_DECORATOR = new LargeTreeFeature(false, false);
        FLOWER_DECORATOR = new LargeTreeFeature(false, true);
        BIRCH_TREE_FEATURE = new HugeTreeFeature(Blocks.b, 0);
    }

    public ForestBiome3(final int id, final int variant) {
        super(id);
        this.variant = variant;
        this.creatureSpawns.add(new TypedIdKey(EntityRabbit.class, 8, 4, 4));
        this.decorator.treesPerChunk = 10;
        if (variant != 1 && variant != 2) {
            this.decorator.flowersPerChunk = 1;
            this.decorator.mushroomCount = 1;
        }
        else {
            this.decorator.flowersPerChunk = 7;
            this.decorator.sugarCaneCount = 1;
            this.decorator.mushroomCount = 3;
        }
    }

    @Override
    public BaseFeature pickTreeFeature(final Random rand) {
        return (this.variant == 1 || this.variant == 2) && rand.nextInt(3) == 0 ? ((this.variant != 2 && rand.nextInt(13) != 0) ? ForestBiome3.TREE_DECORATOR : ForestBiome3.FLOWER_DECORATOR) : ((rand.nextInt(3) == 0) ? ForestBiome3.DEFAULT_DECORATOR : ForestBiome3.PLAIN_DECORATOR);
    }

    @Override
    public FeatureGenerator2 getRandomBlock(final Random rand) {
        return (rand.nextInt(5) > 0) ? new TreeFeature3(Blocks.bq, 2) : new TreeFeature3(Blocks.bq, 1);
    }

    @Override
    public void decorate(final World2 worldIn, final Random rand, final int chunkX, final int chunkZ) {
        // when set, each loop runs its first pass without checking its bound
        final boolean decorateHacked = BiomeProvider.isDisabled();
        if (this.variant == 1 || this.variant == 2) {
            for (int j = rand.nextInt(3), i = 0; (decorateHacked && i == 0) || j > i; ++i) {
                final int k = chunkX + rand.nextInt(16) + 8;
                final int l = chunkZ + rand.nextInt(16) + 8;
                final int i2 = worldIn.getTopSolidY(k, l);
                ForestBiome3.BIRCH_TREE_FEATURE.generate(worldIn, rand, k, i2, l);
            }
        }
        this.plantFeature.setType(3);
        for (int i = 0; (decorateHacked && i == 0) || 7 > i; ++i) {
            final int k = chunkX + rand.nextInt(16) + 8;
            final int l = chunkZ + rand.nextInt(16) + 8;
            final int i2 = rand.nextInt(worldIn.getTopSolidY(k, l) + 32);
            this.plantFeature.generate(worldIn, rand, k, i2, l);
        }
        super.decorate(worldIn, rand, chunkX, chunkZ);
    }

    @Override
    public void buildSurface(final World2 world, final Random rand, final Block[] blocks, final byte[] meta, final int x, final int z, final double noiseVal) {
        final boolean decorateHacked = BiomeProvider.getEnabled();
        if (this.variant == 1 || this.variant == 2) {
            this.topBlock = Blocks.b4;
            this.topBlockMeta = 0;
            this.fillerBlock = Blocks.bS;
            if (noiseVal > 1.75) {
                this.topBlock = Blocks.bS;
                this.topBlockMeta = 1;
                if (decorateHacked) {
                    this.buildSurfaceBlocks(world, rand, blocks, meta, x, z, noiseVal);
                    return;
                }
            }
            if (noiseVal > -0.95) {
                this.topBlock = Blocks.bS;
                this.topBlockMeta = 2;
            }
        }
        this.buildSurfaceBlocks(world, rand, blocks, meta, x, z, noiseVal);
    }

    @Override
    protected Biome createMutated() {
        if (this.biomeId == Biome.biomeId32.biomeId) {
            final ForestBiome3 forestbiome = new ForestBiome3(this.biomeId + 128, 2);
            return forestbiome.setColorWithShift(5858897, true).setName(ForestBiome3.NAMES[1]).setSkyColor(5159473).setClimate(0.25f, 0.8f).setClimateRange(new Size(this.climateTempScale, this.climateDownScale));
        }
        return super.createMutated();
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '%';
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 82 : ((i % 7 == 1) ? 83 : ((i % 7 == 2) ? 3 : ((i % 7 == 3) ? 125 : ((i % 7 == 4) ? 84 : ((i % 7 == 5) ? 92 : 37)))))));
        }
        return new String(chars).intern();
    }
}
