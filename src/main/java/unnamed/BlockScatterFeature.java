package unnamed;

import java.util.Random;

/**
 * Scatters one plant block (flowers, mushrooms) around a position where it can stay.
 */
public class BlockScatterFeature extends FeatureGenerator2 {
    private Block block;
    private int meta;

    public BlockScatterFeature(Block block) {
        this.block = block;
    }

    public void setBlock(Block block, int meta) {
        this.block = block;
        this.meta = meta;
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        for (int attempt = 0; attempt < 64; ++attempt) {
            int posX = x + random.nextInt(8) - random.nextInt(8);
            int posY = y + random.nextInt(4) - random.nextInt(4);
            int posZ = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAirBlock(posX, posY, posZ) && posY < 255 && this.block.canBlockStay(world, posX, posY, posZ)) {
                world.setBlock(posX, posY, posZ, this.block, this.meta, 2);
            }
        }
        return true;
    }
}
