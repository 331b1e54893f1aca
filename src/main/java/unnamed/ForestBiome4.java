/*
 * A forest-style biome that adds a TamableAnimal spawn entry, sets light tree, flower and grass
 * counts, and mostly picks one shared tree feature. Its decorate places seven type-2 plant
 * features before the base decoration runs, and createMutated builds a BiomeMesa with an id 128
 * higher and softened climate values.
 */
package unnamed;

import java.util.Random;

public class ForestBiome4 extends Biome
{
    private static final String encodedName = decodeString(104, toXorChars(""));
    private static final TreeFeature2 sharedSettings = new TreeFeature2(false);

    protected ForestBiome4(int id)
    {
        super(id);
        creatureSpawns.add(new TypedIdKey(TamableAnimal.class, 1, 2, 6));
        decorator.treesPerChunk = 1;
        decorator.flowersPerChunk = 4;
        decorator.grassPerChunk = 20;
    }

    @Override
    public BaseFeature pickTreeFeature(Random random)
    {
        // nextInt(5) yields 0 to 4, so four picks in five get sharedSettings and one in five gets
        // the inherited treeFeature.
        return random.nextInt(5) > 0 ? sharedSettings : treeFeature;
    }

    @Override
    protected Biome createMutated()
    {
        BiomeMesa mesa = new BiomeMesa(biomeId + 128, this);
        // Pulls the temperature halfway toward 1.0, so a parent at 0.7 gives (0.7 + 1.0) * 0.5 =
        // 0.85.
        mesa.temperature = (temperature + 1.0F) * 0.5F;
        // A scale of 0.1 becomes 0.1 * 0.5 + 0.3 = 0.35.
        mesa.climateTempScale = climateTempScale * 0.5F + 0.3F;
        mesa.climateDownScale = climateDownScale * 0.5F + 1.2F;
        return mesa;
    }

    @Override
    public void decorate(World2 world, Random random, int x, int z)
    {
        boolean disabled = BiomeProvider.isDisabled();
        plantFeature.setType(2);
        int count = 0;
        // The flag only decides whether the bound is checked before the first pass.
        boolean checkFirst = !disabled;
        while (true)
        {
            if (checkFirst)
            {
                if (count >= 7) break;
                checkFirst = false;
                continue;
            }
            int blockX = x + random.nextInt(16) + 8;
            int blockZ = z + random.nextInt(16) + 8;
            // Heights run from 0 to 31 above the surface height of the column, and x and z land 8
            // to 23 blocks past the origin passed in.
            int height = random.nextInt(world.getHeight(blockX, blockZ) + 32);
            plantFeature.generate(world, random, blockX, height, blockZ);
            count++;
            checkFirst = true;
        }
        // The base decoration runs only after the seven plant placements, so it works on a world
        // that already holds them.
        super.decorate(world, random, x, z);
    }

    private static char[] toXorChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 40);
        return chars;
    }

    private static String decodeString(int seed, char[] chars)
    {
        for (int i = 0, n = chars.length; n > i; i++)
        {
            chars[i] = (char)(chars[i] ^ seed ^ (i%7 == 0 ? 123 : i%7==1 ? 54 : i%7==2 ? 61 : i%7==3 ? 89 : i%7==4 ? 114 : i%7==5 ? 66 : 40));
        }
        return new String(chars).intern();
    }
}
