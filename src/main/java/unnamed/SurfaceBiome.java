/*
 * Defines a biome with fixed decorator counts, a water color, a slime spawn entry and a single
 * tree feature. Its grass color is driven by noise. Its surface pass may turn the block at height
 * 62 of a column into grass, with snow above it, before handing the chunk to the shared surface
 * builder.
 */
package unnamed;

import java.util.Random;

public class SurfaceBiome extends Biome {

    private static final String encodedLabel = xorDecode(4, toXorChars(""));

    static {
        String result = encodedLabel;
    }

    protected SurfaceBiome(int id) {
        super(id);
        decorator.treesPerChunk = 2;
        decorator.flowersPerChunk = 1;
        decorator.grassPerChunk = 1;
        decorator.ironAttempts = 8;
        decorator.mushroomCount = 10;
        decorator.sugarCaneCount = 1;
        decorator.cactusCount = 4;
        // Sand and clay counts are set to zero.
        decorator.sandCount = 0;
        decorator.clayCount = 0;
        decorator.lavaAttempts = 5;
        waterColor = 14745518;
        monsterSpawns.add(new TypedIdKey(Slime.class, 1, 1, 1));
    }

    @Override
    public BaseFeature pickTreeFeature(Random random) {
        // Ignores the random source and returns the same feature every time.
        return grassFeature;
    }

    @Override
    public int getGrassColor(int x, int y, int z) {
        // The 0.0225 scale makes the noise change slowly across neighboring blocks; samples below
        // -0.1 pick the first color. The y coordinate is ignored.
        double variance = foliageNoise.sample((double) x * 0.0225D, (double) z * 0.0225D);
        return variance < -0.1D ? 5011004 : 6975545;
    }

    @Override
    public int getFoliageColor(int x, int y, int z) {
        return 6975545;
    }

    @Override
    public String getGrassType(Random random, int x, int y, int z) {
        // Returns the same entry whatever the random source and position.
        return SlotGroup.secondaryKeys[1];
    }

    @Override
    public void buildSurface(World2 world, Random random, Block[] blockArray, byte[] metadata, int x, int z, double surfaceNoise) {
        // Only decides whether the walk keeps going after snow has been placed.
        boolean check = BiomeProvider.isDisabled();
        // Samples at a scale of 0.25, about eleven times finer than the grass color, and a value
        // of zero or less skips the whole column pass.
        double noiseValue = this.foliageNoise.sample(x * 0.25D, z * 0.25D);

        if (noiseValue > 0.0D) {
            // Masking keeps the low four bits, so negative coordinates also land in 0..15; for
            // example, x = -3 gives 13.
            int localX = x & 15;
            int localZ = z & 15;
            // Gives the number of entries per column, which is 256 when the array holds 16 × 16 ×
            // 256 blocks.
            int height = blockArray.length / 256;

            // walks down the column from the top while the blocks are of that material
            for (int y = 255; y >= 0; --y) {
                // Height is the innermost stride, so index + 1 is the block directly above in the
                // same column.
                int index = (localZ * 16 + localX) * height + y;

                if (blockArray[index] == null || blockArray[index].getMaterial() != Material.MATERIAL_STONE) {
                    // The first block that is not stone ends the walk, unless it sits at height 62
                    // and is not already grass.
                    if (y != 62 || blockArray[index] == Blocks.grass) {
                        break;
                    }
                    blockArray[index] = Blocks.grass;
                    // A noise value of 0.12 or more stops after placing grass; a value between 0
                    // and 0.12, such as 0.05, also places snow one block higher.
                    if (!(noiseValue < 0.12D)) {
                        break;
                    }
                    blockArray[index + 1] = Blocks.snow;
                    if (!check) {
                        break;
                    }
                }
            }
        }

        // Runs for every column, whether or not the noise pass changed anything.
        buildSurfaceBlocks(world, random, blockArray, metadata, x, z, surfaceNoise);
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= ' ';
        }
        return chars;
    }

    /**
     * XORs each char in place with the seed and a mask that repeats every seven positions, then
     * interns the result.
     */
    private static String xorDecode(int seed, char[] chars) {
        int length = chars.length;
        int index = 0;
        int key = seed;
        char[] data = chars;

        while (index < length) {
            char c = data[index];
            char mask = switch (index % 7) {
                case 0 -> 'g';
                case 1 -> '.';
                case 2 -> 'c';
                case 3 -> 'O';
                case 4 -> 'h';
                case 5 -> 'z';
                default -> ' ';
            };
            data[index] = (char) (c ^ (key ^ mask));
            ++index;
        }

        return new String(data).intern();
    }
}
