package unnamed;

import java.util.Random;

public class MesaBiome2 extends Biome {

    private FeatureGenerator2 vegetationFeature;
    private SpruceTreeFeature mushroomFeature;
    private int modeDefault;
    private int modeMesa;
    private int modeBadlands;
    private int mode;

    protected MesaBiome2(int biomeId, boolean watered) {
        super(biomeId);
        this.vegetationFeature = new ClusterBlobFeature(Blocks.clay, 8);
        this.mushroomFeature = new SpruceTreeFeature(false);
        this.modeDefault = 0;
        this.modeMesa = 1;
        this.modeBadlands = 2;
        this.mode = this.modeDefault;
        if(watered) {
            this.decorator.treesPerChunk = 3;
            this.mode = this.modeMesa;
        }
    }

    @Override
    public BaseFeature pickTreeFeature(Random random) {
        return random.nextInt(3) > 0 ? this.mushroomFeature : super.pickTreeFeature(random);
    }

    @Override
    public void decorate(World2 world, Random random, int x, int z) {
        super.decorate(world, random, x, z);
        boolean flag = BiomeProvider.getEnabled();
        int count = 3 + random.nextInt(6);
        int i;
        int j;
        int k;
        for(i = 0; i < count; ++i) {
            j = x + random.nextInt(16);
            k = random.nextInt(28) + 4;
            int i1 = z + random.nextInt(16);
            if(world.getBlock(j, k, i1) == Blocks.stone) {
                world.setBlock(j, k, i1, Blocks.goldOre, 0, 2);
            }
        }

        for(i = 0; i < 7; ++i) {
            j = x + random.nextInt(16);
            k = random.nextInt(64);
            int l = z + random.nextInt(16);
            this.vegetationFeature.generate(world, random, j, k, l);
        }

    }

    @Override
    public void buildSurface(World2 world, Random random, Block[] blockArr, byte[] metaArr, int x, int z, double noiseVal) {
        this.topBlock = Blocks.grass;
        this.topBlockMeta = 0;
        this.fillerBlock = Blocks.hardenedClay;
        boolean flag = BiomeProvider.getEnabled();
        if((noiseVal < -1.0D || noiseVal > 2.0D) && this.mode == this.modeBadlands) {
            this.topBlock = Blocks.redSand;
            this.fillerBlock = Blocks.redSand;
            if(flag) {
                this.buildSurfaceBlocks(world, random, blockArr, metaArr, x, z, noiseVal);
                return;
            }
        }

        if(noiseVal > 1.0D && this.mode != this.modeMesa) {
            this.topBlock = Blocks.stone;
            this.fillerBlock = Blocks.stone;
        }

        this.buildSurfaceBlocks(world, random, blockArr, metaArr, x, z, noiseVal);
    }

    private MesaBiome2 withSettingsFrom(Biome other) {
        this.mode = this.modeBadlands;
        this.setColorWithShift(other.colorValue, true);
        this.setName(other.name + strings[1]);
        this.setClimateRange(new Size(other.climateTempScale, other.climateDownScale));
        this.setClimate(other.temperature, other.downfall);
        return this;
    }

    @Override
    protected Biome createMutated() {
        return (new MesaBiome2(this.biomeId + 128, false)).withSettingsFrom(this);
    }


    private static final String label;
    private static final String[] strings;

    // Splits the packed constant data into length-prefixed chunks and decodes each one.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        while (true) {
            position++;
            String value = decode(82, decodeChars(encoded.substring(position, position + chunkLength)));
            decoded[count++] = value;
            if ((position += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(position);
        }
        strings = decoded;
        label = strings[0];
    }

    private static char[] decodeChars(String str) {
        char[] c = str.toCharArray();
        if(c.length < 2) {
            c[0] ^= 0x27;
        }
        return c;
    }

    // Reverses the position-dependent XOR applied to embedded string constants.
    private static String decode(int key, char[] c) {
        int n = c.length;
        for (int i = 0; n > i; ++i) {
            switch (i % 7) {
                case 0:
                    c[i] = (char) (c[i] ^ (key ^ 49));
                    break;
                case 1:
                    c[i] = (char) (c[i] ^ (key ^ 122));
                    break;
                case 2:
                    c[i] = (char) (c[i] ^ (key ^ 62));
                    break;
                case 3:
                    c[i] = (char) (c[i] ^ (key ^ 61));
                    break;
                case 4:
                    c[i] = (char) (c[i] ^ (key ^ 53));
                    break;
                case 5:
                    c[i] = (char) (c[i] ^ (key ^ 4));
                    break;
                default:
                    c[i] = (char) (c[i] ^ (key ^ 39));
                    break;
            }
        }
        return new String(c).intern();
    }

}
