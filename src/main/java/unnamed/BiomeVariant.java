/*
 * A biome variant that keeps a reference to the ModifiedBiome it belongs to and, when asked for a
 * tree feature, picks between that class's two shared features with equal odds.
 */
package unnamed;

import java.util.Random;

class BiomeVariant extends BiomeWrapper
{
    private static final String encodedName = decodeString(60, toXorChars(""));
    final ModifiedBiome owner;

    BiomeVariant(ModifiedBiome modifiedBiome, int id, Biome biome)
    {
        super(id, biome);
        owner = modifiedBiome;
    }

    @Override
    public BaseFeature pickTreeFeature(Random random)
    {
        // nextBoolean gives even odds, so about half the picks return denseDecorator and half
        // sparseDecorator.
        return random.nextBoolean() ? ModifiedBiome.denseDecorator : ModifiedBiome.sparseDecorator;
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 11);
        return chars;
    }

    /**
     * XORs each character with the seed and a key that repeats every seven positions, then interns
     * the result.
     */
    private static String decodeString(int seed, char[] chars)
    {
        for (int i = 0, n = chars.length; n > i; i++)
        {
            chars[i] = (char)(chars[i] ^ seed ^ (i%7 == 0 ? 42 : i%7==1 ? 2 : i%7==2 ? 20 : i%7==3 ? 23 : i%7==4 ? 62 : i%7==5 ? 109 : 11));
        }
        return new String(chars).intern();
    }
}
