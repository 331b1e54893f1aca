package unnamed;

import java.util.Random;

public class PlainsBiome2 extends Biome
{
    protected boolean hasFlowers;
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
            names[count++] = decodeString(96, toXorChars(packed.substring(start, start + partLength)));
            if ((start += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(start);
        }
        NAMES = names;
        NAME = PlainsBiome2.NAMES[0];
    }

    protected PlainsBiome2(final int id) {
        super(id);
        this.setClimate(0.8f, 0.4f);
        this.setClimateRange(Biome.climateMild);
        this.creatureSpawns.add(new TypedIdKey(TamableAnimal.class, 5, 2, 6));
        this.decorator.treesPerChunk = -999;
        this.decorator.grassPerChunk = 4;
        this.decorator.flowersPerChunk = 10;
    }

    @Override
    public String getGrassType(final Random random, final int x, final int y, final int z) {
        final double d0 = foliageNoise.sample(x / 200.0, z / 200.0);
        if (d0 < -0.8) {
            final int j = random.nextInt(4);
            return SlotGroup.secondaryKeys[4 + j];
        }
        else {
            if (random.nextInt(3) > 0) {
                final int k = random.nextInt(3);
                return (k == 0) ? SlotGroup.secondaryKeys[0] : ((k == 1) ? SlotGroup.secondaryKeys[3] : SlotGroup.secondaryKeys[8]);
            }
            return SlotGroup.primaryKeys[0];
        }
    }

    @Override
    public void decorate(final World2 worldIn, final Random rand, final int chunkX, final int chunkZ) {
        // when set, each loop runs its first pass without checking its bound
        final boolean decorateHacked = BiomeProvider.isDisabled();
        final double val = foliageNoise.sample((chunkX + 8) / 200.0, (chunkZ + 8) / 200.0);
        if (val < -0.8 && !decorateHacked) {
            this.decorator.grassPerChunk = 15;
            this.decorator.flowersPerChunk = 5;
        }
        else {
            this.decorator.grassPerChunk = 4;
            this.decorator.flowersPerChunk = 10;
            this.plantFeature.setType(2);
            for (int j = 0; (decorateHacked && j == 0) || 7 > j; ++j) {
                final int i1 = chunkX + rand.nextInt(16) + 8;
                final int j2 = chunkZ + rand.nextInt(16) + 8;
                final int k3 = rand.nextInt(worldIn.getTopSolidY(i1, j2) + 32);
                this.plantFeature.generate(worldIn, rand, i1, k3, j2);
            }
        }
        if (this.hasFlowers) {
            this.plantFeature.setType(0);
            for (int l2 = 0; (decorateHacked && l2 == 0) || 10 > l2; ++l2) {
                final int i2 = chunkX + rand.nextInt(16) + 8;
                final int j3 = chunkZ + rand.nextInt(16) + 8;
                final int k4 = rand.nextInt(worldIn.getTopSolidY(i2, j3) + 32);
                this.plantFeature.generate(worldIn, rand, i2, k4, j3);
            }
        }
        super.decorate(worldIn, rand, chunkX, chunkZ);
    }

    @Override
    protected Biome createMutated() {
        final PlainsBiome2 biomeplains = new PlainsBiome2(this.biomeId + 128);
        biomeplains.setName(PlainsBiome2.NAMES[1]);
        biomeplains.hasFlowers = true;
        biomeplains.setColor(9286496);
        biomeplains.colorTint = 14273354;
        return biomeplains;
    }

    private static char[] toXorChars(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'B';
        }
        return chars;
    }

    private static String decodeString(final int key, final char[] chars) {
        int keyVal = key;
        for (int len = chars.length, i = 0; len > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= (short)(keyVal ^ ((i % 7 == 0) ? 13 : ((i % 7 == 1) ? 96 : ((i % 7 == 2) ? 25 : ((i % 7 == 3) ? 30 : ((i % 7 == 4) ? 97 : ((i % 7 == 5) ? 24 : 66)))))));
        }
        return new String(chars).intern();
    }
}
