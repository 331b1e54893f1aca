/*
 * Gives a fence-like block its shapes: from which of its four horizontal neighbours it can join,
 * it builds a centre post widened toward each joined side. addCollisionBoxes and setBoundsForState
 * both ask canConnectTo about the same four neighbours. Both then write the result into the
 * block's shared bounds through setBlockBounds, so each shape step depends on the bounds set just
 * before it. Right-clicks are handed to ItemLead.leashNearbyMobs on the server side.
 */
package unnamed;

import java.util.List;

public class FenceBlock extends Block {
    /**
     * Texture key passed to the icon register in registerBlockIcons.
     */
    private final String textureName;

    /**
     * Built once at class load by decodeString with key 54.
     */
    private static final String decodedLabel = decodeString(54, splitChars(""));

    static {
        String label = decodedLabel;
    }

    public FenceBlock(String textureName, Material material) {
        super(material);
        this.textureName = textureName;
        setCreativeTab(CreativeTabs.decorations);
    }

    /**
     * Adds up to two 1.5-high boxes: one spanning north-south and one spanning east-west, or a
     * lone post when nothing joins. Each setBlockBounds must come right before its super call,
     * since the superclass reads the current bounds. Example: only north joins, so the first box
     * is x 0.375-0.625, z 0-0.625, and the second is skipped.
     */
    @Override
    public void addCollisionBoxes(World2 world, int x, int y, int z, AxisAlignedBB mask, List list, Entity entity) {
        boolean canConnectNorth = this.canConnectTo(world, x, y, z - 1);
        boolean canConnectSouth = this.canConnectTo(world, x, y, z + 1);
        boolean canConnectWest = this.canConnectTo(world, x - 1, y, z);
        boolean canConnectEast = this.canConnectTo(world, x + 1, y, z);

        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (canConnectNorth) {
            minZ = 0.0F;
        }

        if (canConnectSouth) {
            maxZ = 1.0F;
        }

        if (canConnectNorth || canConnectSouth) {
            this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.5F, maxZ);
            super.addCollisionBoxes(world, x, y, z, mask, list, entity);
        }

        // The east-west box keeps the narrow z range even when the north-south box was widened.
        float minZ2 = 0.375F;
        float maxZ2 = 0.625F;

        if (canConnectWest) {
            minX = 0.0F;
        }

        if (canConnectEast) {
            maxX = 1.0F;
        }

        // The !north && !south term adds the plain post when no side joins, since the first box
        // was skipped then.
        if (canConnectWest || canConnectEast || !canConnectNorth && !canConnectSouth) {
            this.setBlockBounds(minX, 0.0F, minZ2, maxX, 1.5F, maxZ2);
            super.addCollisionBoxes(world, x, y, z, mask, list, entity);
        }

        if (canConnectNorth) {
            minZ2 = 0.0F;
        }

        if (canConnectSouth) {
            maxZ2 = 1.0F;
        }

        // Resets the shared bounds to the union of both arms at height 1.0 instead of the last
        // 1.5-high box.
        this.setBlockBounds(minX, 0.0F, minZ2, maxX, 1.0F, maxZ2);
    }

    /**
     * Same neighbour test as addCollisionBoxes but one box at height 1.0; with all four sides
     * joining it covers the full 0-1 square.
     */
    @Override
    public void setBoundsForState(WorldAccess world, int x, int y, int z) {
        boolean canConnectNorth = this.canConnectTo(world, x, y, z - 1);
        boolean canConnectSouth = this.canConnectTo(world, x, y, z + 1);
        boolean canConnectWest = this.canConnectTo(world, x - 1, y, z);
        boolean canConnectEast = this.canConnectTo(world, x + 1, y, z);
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (canConnectNorth) {
            minZ = 0.0F;
        }

        if (canConnectSouth) {
            maxZ = 1.0F;
        }

        if (canConnectWest) {
            minX = 0.0F;
        }

        if (canConnectEast) {
            maxX = 1.0F;
        }

        this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isCollidable() {
        return false;
    }

    @Override
    public boolean canBeReplaced(WorldAccess world, int x, int y, int z) {
        return false;
    }

    @Override
    public int getRenderType() {
        return 11;
    }

    /**
     * Joins to itself and to Blocks.fenceGate unconditionally. Any other block needs a material
     * with solid sides, must report isCollidable, and must not have Material.MATERIAL_VINE. The
     * identity test comes first, so this block's own isCollidable returning false does not stop
     * two of them joining.
     */
    public boolean canConnectTo(WorldAccess world, int x, int y, int z) {
        Block block = world.getBlock(x, y, z);
        return block != this && block != Blocks.fenceGate ? (block.blockMaterial.isSolidSide() && block.isCollidable() ? block.blockMaterial != Material.MATERIAL_VINE : false) : true;
    }

    /**
     * Matches exactly Blocks.fence and Blocks.netherBrickFence, not every FenceBlock instance.
     */
    public static boolean isFenceBlock(Block block) {
        return block == Blocks.fence || block == Blocks.netherBrickFence ? true : false;
    }

    @Override
    public boolean shouldSideBeRendered(WorldAccess world, int x, int y, int z, int side) {
        return true;
    }

    @Override
    public void registerBlockIcons(IIconRegister iconRegister) {
        this.blockIcon = iconRegister.resolve(this.textureName);
    }

    /**
     * The client only reports the click as handled; the server's answer comes from
     * ItemLead.leashNearbyMobs.
     */
    @Override
    public boolean onBlockActivated(World2 world, int x, int y, int z, AbstractPlayer player, int side, float hitX, float hitY, float hitZ) {
        return world.isRemote ? true : ItemLead.leashNearbyMobs(player, world, x, y, z);
    }

    /**
     * A one-character array also has its char XORed with 34.
     */
    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 34;
        }
        return chars;
    }

    // XORs each char with a position-dependent key combined with the given key.
    private static String decodeString(int key, char[] chars) {
        // The key cycles every seven positions, so position 8 uses the position-1 key 22, combined
        // as 22 ^ 54 = 32; intern() makes equal results share one String.
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 16;
                    break;
                case 1:
                    k = 22;
                    break;
                case 2:
                    k = 8;
                    break;
                case 3:
                    k = 43;
                    break;
                case 4:
                    k = 76;
                    break;
                case 5:
                    k = 20;
                    break;
                default:
                    k = 34;
                    break;
            }
            chars[i] ^= k ^ key;
        }
        return new String(chars).intern();
    }
}
