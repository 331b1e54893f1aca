/*
 * Rewrites a biome id grid by checking each cell against an ordered chain of id, biome class and
 * snowy-flag tests, then using its four direct neighbours to keep the id or replace it with a
 * fixed biome id. The parent is read with a one-cell border so edge cells have neighbours.
 * Neighbour tests go through isOcean, isLandLike and isSpecialTile, and applyShoreRule serves two
 * of the branches. The first matching branch wins, so a snowy biome whose id equals biomeId3 takes
 * the biomeId25 rule.
 */
package unnamed;

public class ShoreLayer extends GenLayer{

    public ShoreLayer(long seed, GenLayer parent) {
        super(seed);
        this.parent = parent;
    }

    @Override
    public int[] generate(int x, int z, int width, int height) {
        // A padded (width+2)x(height+2) grid starting at (x-1, z-1); output cell (j,i) maps to
        // padded index (j+1)+(i+1)*(width+2).
        int intputBlocks[] = parent.generate(x - 1, z - 1, width + 2, height + 2);
        int[] output = IntArrayPool.acquireIntArray(width * height);

        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                initChunkSeed((long)(j + x), (long)(i + z));
                int inputValue = intputBlocks[j + 1 + (i + 1) * (width + 2)];
                // getBiomeById can return null, so the class and snowy branches test biome first
                // and an unknown id falls through to the id comparisons.
                Biome biome = Biome.getBiomeById(inputValue);
                int north;
                int east;
                int west;
                int south;

                // biomeId14 stays only when none of its four neighbours equal the fallbackBiome
                // id; one such neighbour turns it into biomeId6.
                if (inputValue == Biome.biomeId14.biomeId) {

                    north = intputBlocks[j + 1 + (i + 1 - 1) * (width + 2)];
                    east = intputBlocks[j + 1 + 1 + (i + 1) * (width + 2)];
                    west = intputBlocks[j + 1 - 1 + (i + 1) * (width + 2)];
                    south = intputBlocks[j + 1 + (i + 1 + 1) * (width + 2)];

                    if (north != Biome.fallbackBiome.biomeId && east != Biome.fallbackBiome.biomeId && west != Biome.fallbackBiome.biomeId && south != Biome.fallbackBiome.biomeId) {
                        output[j + i * width] = inputValue;
                    } else {
                        output[j + i * width] = Biome.biomeId6.biomeId;
                    }
                } else if (biome != null && biome.getBiomeClass() == ForestBiome2.class) {

                    north = intputBlocks[j + 1 + (i + 1 - 1) * (width + 2)];
                    east = intputBlocks[j + 1 + 1 + (i + 1) * (width + 2)];
                    west = intputBlocks[j + 1 - 1 + (i + 1) * (width + 2)];
                    south = intputBlocks[j + 1 + (i + 1 + 1) * (width + 2)];

                    if (!isLandLike(north) || !isLandLike(east) || !isLandLike(west) || !isLandLike(south)) {
                        output[j + i * width] = Biome.biomeId23.biomeId;
                    } else if (!isOcean(north) && !isOcean(east) && !isOcean(west) && !isOcean(south)) {
                        output[j + i * width] = inputValue;
                    } else {
                        output[j + i * width] = Biome.biomeId26.biomeId;
                    }
                } else if (inputValue == Biome.biomeId3.biomeId || inputValue == Biome.biomeId34.biomeId || inputValue == Biome.biomeId20.biomeId) {

                    // For these three ids, the cell becomes biomeId25 next to an ocean neighbour.
                    applyShoreRule(intputBlocks, output, j, i, width, inputValue, Biome.biomeId25.biomeId);
                } else if (biome != null && biome.isSnowy()) {

                    // Snowy biomes use the same rule, with biomeId26 as the shore id.
                    applyShoreRule(intputBlocks, output, j, i, width, inputValue, Biome.biomeId26.biomeId);
                } else if (inputValue == Biome.biomeId37.biomeId || inputValue == Biome.biomeId38.biomeId) {

                    north = intputBlocks[j + 1 + (i + 1 - 1) * (width + 2)];
                    east = intputBlocks[j + 1 + 1 + (i + 1) * (width + 2)];
                    west = intputBlocks[j + 1 - 1 + (i + 1) * (width + 2)];
                    south = intputBlocks[j + 1 + (i + 1 + 1) * (width + 2)];

                    // With any ocean neighbour the id is kept as is. Otherwise all four neighbours
                    // must be MesaBiome instances to keep it, and it becomes biomeId2 if even one
                    // is not.
                    if (!isOcean(north) && !isOcean(east) && !isOcean(west) && !isOcean(south)) {
                        if (isSpecialTile(north) && isSpecialTile(east) && isSpecialTile(west) && isSpecialTile(south)) {
                            output[j + i * width] = inputValue;
                        } else {
                            output[j + i * width] = Biome.biomeId2.biomeId;
                        }
                    } else {
                        output[j + i * width] = inputValue;
                    }
                } else if (inputValue != Biome.fallbackBiome.biomeId && inputValue != Biome.biomeId24.biomeId && inputValue != Biome.biomeId7.biomeId && inputValue != Biome.biomeId6.biomeId) {

                    north = intputBlocks[j + 1 + (i + 1 - 1) * (width + 2)];
                    east = intputBlocks[j + 1 + 1 + (i + 1) * (width + 2)];
                    west = intputBlocks[j + 1 - 1 + (i + 1) * (width + 2)];
                    south = intputBlocks[j + 1 + (i + 1 + 1) * (width + 2)];

                    if (!isOcean(north) && !isOcean(east) && !isOcean(west) && !isOcean(south)) {
                        output[j + i * width] = inputValue;
                    } else {
                        output[j + i * width] = Biome.biomeId26.biomeId;
                    }
                } else {
                    // The four excluded ids pass through unchanged.
                    output[j + i * width] = inputValue;
                }
            }
        }

        return output;
    }

    /**
     * An ocean id is copied without reading its neighbours. Otherwise one ocean neighbour is
     * enough: a non-ocean cell with only an ocean west neighbour gets shoreBiomeId.
     */
    private void applyShoreRule(int[] intputBlocks, int[] output, int j, int i, int width, int inputValue, int shoreBiomeId) {
        if (isOcean(inputValue)) {
            output[j + i * width] = inputValue;
        } else {
            int north = intputBlocks[j + 1 + (i + 1 - 1) * (width + 2)];
            int east = intputBlocks[j + 1 + 1 + (i + 1) * (width + 2)];
            int west = intputBlocks[j + 1 - 1 + (i + 1) * (width + 2)];
            int south = intputBlocks[j + 1 + (i + 1 + 1) * (width + 2)];
            if (isOcean(north) || isOcean(east) || isOcean(west) || isOcean(south)) {
                output[j + i * width] = shoreBiomeId;
            } else {
                output[j + i * width] = inputValue;
            }
        }
    }

    private boolean isLandLike(int biomeId) {
        // The ternary binds looser than &&, so any ForestBiome2-class id returns true, and
        // otherwise the result is the listed ids or isOcean.
        return Biome.getBiomeById(biomeId) != null && Biome.getBiomeById(biomeId).getBiomeClass() == ForestBiome2.class ? true : biomeId == Biome.biomeId23.biomeId || biomeId == Biome.biomeId21.biomeId || biomeId == Biome.biomeId22.biomeId || biomeId == Biome.biomeId4.biomeId || biomeId == Biome.biomeId5.biomeId || isOcean(biomeId);
    }

    private boolean isSpecialTile(int biomeId) {
        // True only for biomes that are MesaBiome instances, so unknown ids give false.
        return Biome.getBiomeById(biomeId) != null && Biome.getBiomeById(biomeId) instanceof MesaBiome ;
    }
}
