package unnamed;

import java.util.Random;

/**
 * Sets a patch of fire on the netherrack around a position.
 */
public class FrostPatchFeature extends FeatureGenerator2 {

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        for (int attempt = 0; attempt < 64; ++attempt) {
            int posX = x + random.nextInt(8) - random.nextInt(8);
            int posY = y + random.nextInt(4) - random.nextInt(4);
            int posZ = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAirBlock(posX, posY, posZ) && world.getBlock(posX, posY - 1, posZ) == Blocks.netherrack) {
                world.setBlock(posX, posY, posZ, Blocks.fire, 0, 2);
            }
        }
        return true;
    }
}
