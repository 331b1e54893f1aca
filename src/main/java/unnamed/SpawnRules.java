package unnamed;

/**
 * Where a creature of a kind may appear: water creatures in a liquid with a liquid below, the others
 * on a solid top (bedrock aside) with no solid block or liquid where they stand and no solid block above.
 */
public final class SpawnRules {

    private SpawnRules() {
    }

    public static boolean canSpawnAt(CreatureType type, World2 world, int x, int y, int z) {
        if (type == CreatureType.waterCreature) {
            return world.getBlock(x, y, z).getMaterial().isLiquid() && world.getBlock(x, y - 1, z).getMaterial().isLiquid()
                    && !world.getBlock(x, y + 1, z).isNormalCube();
        }
        if (!World2.hasSolidTop(world, x, y - 1, z) || world.getBlock(x, y - 1, z) == Blocks.bedrock) {
            return false;
        }
        Block block = world.getBlock(x, y, z);
        return !block.isNormalCube() && !block.getMaterial().isLiquid() && !world.getBlock(x, y + 1, z).isNormalCube();
    }
}
