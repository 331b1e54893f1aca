/*
 * A biome with no creature spawns whose decoration places up to four kinds of surface feature,
 * each group gated by its own roll on every decorate call. Melting, reed, hanging-block and column
 * features are placed in fixed counts at the top block height of random columns. The biome reports
 * the OCEAN temperature category and builds its surface exactly as the base class does.
 */
package unnamed;

import java.util.Random;

public class OceanBiome extends Biome
{
    private static final String encodedName = decodeString(83, toXorChars(""));

    public OceanBiome(int id)
    {
        super(id);
        // Clearing the inherited spawn list leaves this biome with no creature spawn entries.
        creatureSpawns.clear();
    }

    /**
     * The base decorate is never called, so only the feature groups below are placed for this
     * biome.
     */
    @Override
    public void decorate(World2 world, Random random, int x, int z)
    {
        boolean disabled = BiomeProvider.isDisabled();
        MeltingFeature meltingFeature = new MeltingFeature();
        int count;
        // In each loop the flag only decides whether the bound is checked before the first pass.
        boolean checkFirst;
        // nextInt(100) returns 0 to 99, so <= 20 passes on 21 of the 100 values, about a 21%
        // chance. The later gates work the same way and give about 71% and 36%.
        if (random.nextInt(100) <= 20)
        {
            count = 0;
            checkFirst = !disabled;
            while (true)
            {
                if (checkFirst)
                {
                    if (count >= 40) break;
                    checkFirst = false;
                    continue;
                }
                // Positions fall in the 16 by 16 area starting at x, z, and y comes from
                // world.getHeight, so each feature sits on the surface.
                int blockX = x + random.nextInt(16);
                int blockZ = z + random.nextInt(16);
                meltingFeature.generate(world, random, blockX, world.getHeight(blockX, blockZ), blockZ);
                // Exactly 40 placements happen whichever value the flag starts with, because the
                // count is tested against the bound after every placement.
                count++;
                checkFirst = true;
            }
        }
        ReedFeature reedFeature = new ReedFeature();
        // The reed roll is drawn after any melting placements have used the random source, so
        // changing the melting count shifts every later random value.
        if (random.nextInt(100) <= 70)
        {
            count = 0;
            checkFirst = !disabled;
            while (true)
            {
                if (checkFirst)
                {
                    if (count >= 70) break;
                    checkFirst = false;
                    continue;
                }
                int blockX = x + random.nextInt(16);
                int blockZ = z + random.nextInt(16);
                reedFeature.generate(world, random, blockX, world.getHeight(blockX, blockZ), blockZ);
                count++;
                checkFirst = true;
            }
        }
        HangingBlockFeature hangingBlockFeature = new HangingBlockFeature();
        ColumnFeature columnFeature = new ColumnFeature();
        // One roll gates both the 50 hanging-block and the 20 column placements, so the two groups
        // always run or skip together.
        if (random.nextInt(100) <= 35)
        {
            count = 0;
            checkFirst = !disabled;
            while (true)
            {
                if (checkFirst)
                {
                    if (count >= 50) break;
                    checkFirst = false;
                    continue;
                }
                // Only nextInt(8) is used here, which keeps these features within the 8 by 8
                // corner at x, z rather than the full 16 by 16 area.
                int blockX = x + random.nextInt(8);
                int blockZ = z + random.nextInt(8);
                hangingBlockFeature.generate(world, random, blockX, world.getHeight(blockX, blockZ), blockZ);
                count++;
                checkFirst = true;
            }
            count = 0;
            checkFirst = !disabled;
            while (true)
            {
                if (checkFirst)
                {
                    if (count >= 20) break;
                    checkFirst = false;
                    continue;
                }
                int blockX = x + random.nextInt(8);
                int blockZ = z + random.nextInt(8);
                columnFeature.generate(world, random, blockX, world.getHeight(blockX, blockZ), blockZ);
                count++;
                checkFirst = true;
            }
        }
    }

    @Override
    public TempCategory getTemperatureCategory()
    {
        return TempCategory.OCEAN;
    }

    @Override
    public void buildSurface(World2 world, Random random, Block[] blockStates, byte[] metadata, int x, int z, double chance)
    {
        // Passes every argument unchanged to the base surface builder.
        super.buildSurface(world, random, blockStates, metadata, x, z, chance);
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 30);
        return chars;
    }

    /**
     * XORs each character with the seed and a key that cycles every seven positions, then interns
     * the result.
     */
    private static String decodeString(int seed, char[] chars)
    {
        for (int i = 0, n = chars.length; n > i; i++)
        {
            chars[i] = (char)(chars[i] ^ seed ^ (i%7 == 0 ? 35 : i%7==1 ? 40 : i%7==2 ? 42 : i%7==3 ? 4 : i%7==4 ? 43 : i%7==5 ? 87 : 30));
        }
        return new String(chars).intern();
    }
}
