package unnamed;

import java.util.Random;

/**
 * A tall tree with a two-by-two trunk and a wide round canopy at its top.
 */
public class CanopyTreeFeature extends AbstractTreeFeature {

    public CanopyTreeFeature(boolean sync, int baseHeight, int heightVariance, int logMeta, int leafMeta) {
        super(sync, baseHeight, heightVariance, logMeta, leafMeta);
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        int height = this.getHeight(random);
        if (!this.placeIfSpaceFree(world, random, x, y, z, height)) {
            return false;
        }

        int top = y + height;
        for (int layer = top - 2; layer <= top; ++layer) {
            this.placeLeafRing(world, x, layer, z, 2 + (top - layer), random);
        }
        for (int branchY = top - 2 - random.nextInt(4); branchY > y + height / 2; branchY -= 2 + random.nextInt(4)) {
            float angle = random.nextFloat() * (float) Math.PI * 2.0F;
            int branchX = x + (int) (0.5F + MathHelper.cos(angle) * 4.0F);
            int branchZ = z + (int) (0.5F + MathHelper.sin(angle) * 4.0F);
            this.placeLeafDisk(world, branchX, branchY, branchZ, 2, random);
        }

        for (int dy = 0; dy < height; ++dy) {
            this.placeLog(world, x, y + dy, z);
            this.placeLog(world, x + 1, y + dy, z);
            this.placeLog(world, x, y + dy, z + 1);
            this.placeLog(world, x + 1, y + dy, z + 1);
        }
        return true;
    }

    private void placeLog(World2 world, int x, int y, int z) {
        Block block = world.getBlock(x, y, z);
        if (block.getMaterial() == Material.MATERIAL_STONE || block.getMaterial() == Material.MATERIAL_LAVA || block == Blocks.leaves) {
            this.setBlockWithMeta(world, x, y, z, Blocks.LOG, this.leafRadius);
        }
    }
}
