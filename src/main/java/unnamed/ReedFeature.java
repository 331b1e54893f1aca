package unnamed;

import java.util.Random;

/**
 * Grows a short stand of reeds at a position where they can stay.
 */
public class ReedFeature extends FeatureGenerator2 {

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        if (!world.isAirBlock(x, y, z)) {
            return false;
        }
        int height = 1 + random.nextInt(random.nextInt(3) + 1);
        for (int dy = 0; dy < height && Blocks.reeds.canBlockStay(world, x, y + dy, z); ++dy) {
            world.setBlock(x, y + dy, z, Blocks.reeds, 0, 2);
        }
        return true;
    }
}
