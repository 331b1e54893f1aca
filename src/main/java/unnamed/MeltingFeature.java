package unnamed;

import java.util.Random;

/**
 * Melts the top of a column: snow on it goes, the ice under it turns to water.
 */
public class MeltingFeature extends FeatureGenerator2 {

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        boolean melted = false;
        if (world.getBlock(x, y, z) == Blocks.snowLayer) {
            world.setBlock(x, y, z, Blocks.air, 0, 2);
            melted = true;
        }
        if (world.getBlock(x, y - 1, z) == Blocks.ice) {
            world.setBlock(x, y - 1, z, Blocks.water, 0, 2);
            melted = true;
        }
        return melted;
    }
}
