/*
 * Answers every biome query with one fixed biome and every float query with one fixed value,
 * whatever the coordinates. The block methods fill the first width*depth slots of the caller's
 * array, reusing it when it is long enough and allocating a new one otherwise. The two search
 * methods succeed only when the given list contains that biome. A static initializer runs a string
 * through decodeChars and then decodeString once, when the class loads.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class FixedBiomeSource extends BiomeProvider
{
    private Biome biome;
    private float temperature;
    private static final String biomeKey;

    static {
        biomeKey = FixedBiomeSource.decodeString(2, FixedBiomeSource.decodeChars(""));
        final String key = FixedBiomeSource.biomeKey;
    }

    public FixedBiomeSource(final Biome biome, final float temperature) {
        this.biome = biome;
        this.temperature = temperature;
    }

    @Override
    public Biome getBiomeAt(final int x, final int z) {
        return this.biome;
    }

    @Override
    public Biome[] readBiomeBlock(Biome[] biomes, final int x, final int z, final int width, final int depth) {
        // The array is reused only if it holds at least width*depth entries. For example, width 16
        // and depth 16 need 256, so an array of 100 is replaced. Slots past width*depth in a
        // longer array are left as they were.
        if (biomes == null || biomes.length < width * depth) {
            biomes = new Biome[width * depth];
        }
        Arrays.fill(biomes, 0, width * depth, this.biome);
        return biomes;
    }

    @Override
    public float[] sampleFloats(float[] values, final int x, final int z, final int width, final int depth) {
        if (values == null || values.length < width * depth) {
            values = new float[width * depth];
        }
        // Every sampled value is the temperature passed to the constructor, with the same array
        // reuse as the biome methods.
        Arrays.fill(values, 0, width * depth, this.temperature);
        return values;
    }

    @Override
    public Biome[] getBiomeBlock(Biome[] biomes, final int x, final int z, final int width, final int depth) {
        if (biomes == null || biomes.length < width * depth) {
            biomes = new Biome[width * depth];
        }
        Arrays.fill(biomes, 0, width * depth, this.biome);
        return biomes;
    }

    @Override
    public Biome[] fillBiomeBlock(final Biome[] biomes, final int x, final int z, final int width, final int depth, final boolean useCache) {
        // useCache has no effect, because every cell holds the same biome anyway.
        return this.getBiomeBlock(biomes, x, z, width, depth);
    }

    @Override
    public BlockCoord findBiomePosition(final int x, final int z, final int range, final List list, final Random random) {
        // Each axis gets start - range + nextInt(2*range+1), so range 8 gives offsets -8..8
        // inclusive, and y is always 0. Random.nextInt throws if 2*range+1 is not positive.
        return list.contains(this.biome) ? new BlockCoord(x - range + random.nextInt(range * 2 + 1), 0, z - range + random.nextInt(range * 2 + 1)) : null;
    }

    @Override
    public boolean areBiomesWithin(final int x, final int z, final int range, final List list) {
        return list.contains(this.biome);
    }

    /**
     * When s is a single character, that character is XORed with 0x64. Longer strings come back as
     * their plain characters.
     */
    private static char[] decodeChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x64;
        }
        return charArray;
    }

    /**
     * XORs each character in place with seed ^ k, where k comes from a seven-entry table indexed
     * by position mod 7, so index 7 reuses index 0's key. The result is interned.
     */
    private static String decodeString(final int seed, final char[] chars) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            int key;
            switch (i % 7) {
                case 0: {
                    key = 5;
                    break;
                }
                case 1: {
                    key = 46;
                    break;
                }
                case 2: {
                    key = 16;
                    break;
                }
                case 3: {
                    key = 34;
                    break;
                }
                case 4: {
                    key = 29;
                    break;
                }
                case 5: {
                    key = 28;
                    break;
                }
                default: {
                    key = 100;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
}
