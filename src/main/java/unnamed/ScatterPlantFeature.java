package unnamed;

import java.util.Random;

/**
 * Scatters two-block-high plants of one type (its metadata) around a position.
 */
public class ScatterPlantFeature extends FeatureGenerator2 {
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        boolean placed = false;
        for (int attempt = 0; attempt < 64; ++attempt) {
            int posX = x + random.nextInt(8) - random.nextInt(8);
            int posY = y + random.nextInt(4) - random.nextInt(4);
            int posZ = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAirBlock(posX, posY, posZ) && world.isAirBlock(posX, posY + 1, posZ) && posY < 254
                    && Blocks.block182.canBlockStay(world, posX, posY, posZ)) {
                world.setBlock(posX, posY, posZ, Blocks.block182, this.type, 2);
                world.setBlock(posX, posY + 1, posZ, Blocks.block182, 8, 2);
                placed = true;
            }
        }
        return placed;
    }
}
