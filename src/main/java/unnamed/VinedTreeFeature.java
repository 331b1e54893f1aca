/*
 * Grows a single-trunk tree in one generate call. It rolls a height, checks that the column around
 * the trunk holds only blocks isValidPosition accepts, and requires suitable soil. Then it turns
 * that soil to dirt and places a rounded crown and the trunk. When generateVines is set, it also
 * adds vines beside the trunk, strands hanging from around the crown and sometimes cocoa near the
 * upper trunk. Nothing is written until both the space test and the soil test pass. placeLogColumn
 * drops the hanging strands downward from a start cell.
 */
package unnamed;

import java.util.Random;

public class VinedTreeFeature
extends BaseFeature {
    /**
     * Minimum trunk height; generate adds 0 to 2, so the default constructor gives 4 to 6.
     */
    private final int baseHeight;
    private final boolean generateVines;
    /**
     * Metadata applied to each trunk log block.
     */
    private final int leafMetadata;
    /**
     * Metadata applied to each crown leaf block.
     */
    private final int branchMetadata;
    private static final String staticLabel3 = VinedTreeFeature.decodeString(64, VinedTreeFeature.toDecodedChars(""));

    static {
        String label = staticLabel3;
    }

    /**
     * Base height 4, metadata 0 for both trunk and leaves, and no vines.
     */
    public VinedTreeFeature(boolean sync) {
        this(sync, 4, 0, 0, false);
    }

    public VinedTreeFeature(boolean sync, int baseHeight, int leafMetadata, int branchMetadata, boolean generateVines) {
        super(sync);
        this.baseHeight = baseHeight;
        this.leafMetadata = leafMetadata;
        this.branchMetadata = branchMetadata;
        this.generateVines = generateVines;
    }

    @Override
    public boolean generate(World2 world, Random rand, int x, int y, int z) {
        int[] cachedArray = FeatureGenerator2.getCachedArray();
        int height = rand.nextInt(3) + this.baseHeight;
        boolean spaceFree = true;
        if (y < 1 || y + height + 1 > 256) {
            return false;
        }
        // while the cached array is set, every loop runs its first pass without checking its bound
        boolean skipDy = cachedArray != null;
        for (int dy = y; skipDy || dy <= y + 1 + height; ++dy) {
            skipDy = false;
            // The check radius is 0 at the root layer and 1 along the trunk. It is 2 from
            // y+height-1 up to y+height+1, where the crown sits. Example, y=64 and height 5: layer
            // 64 uses radius 0, layers 65 to 67 use 1, and layers 68 to 70 use 2.
            int blockSpread = 1;
            if (dy == y) {
                blockSpread = 0;
            }
            if (dy >= y + 1 + height - 2) {
                blockSpread = 2;
            }
            boolean skipDx = cachedArray != null;
            for (int dx = x - blockSpread; skipDx || dx <= x + blockSpread && spaceFree; ++dx) {
                skipDx = false;
                boolean skipDz = cachedArray != null;
                for (int dz = z - blockSpread; skipDz || dz <= z + blockSpread && spaceFree; ++dz) {
                    skipDz = false;
                    if (dy >= 0 && dy < 256) {
                        if (!this.isValidPosition(world.getBlock(dx, dy, dz))) {
                            spaceFree = false;
                            if (cachedArray != null) {
                                spaceFree = false;
                            }
                        }
                    } else {
                        spaceFree = false;
                    }
                }
            }
        }
        if (!spaceFree) {
            return false;
        }
        // Grass, dirt or farmland under the root is required; any other soil returns false before
        // any write.
        Block soilBlock = world.getBlock(x, y - 1, z);
        if (soilBlock == Blocks.grass || soilBlock == Blocks.dirt || soilBlock == Blocks.farmland) {
            // This is stricter than the first bound: y+height+1 must be below 256, not just at
            // most 256.
            if (y < 256 - height - 1) {
                this.setBlock(world, x, y - 1, z, Blocks.dirt);
                // The crown spans the top four layers, y+height-3 to y+height, with radius 1 -
                // layer/2 where layer runs from -3 to 0. Java division truncates toward zero, so
                // the radii are 2, 2, 1, 1 from bottom to top.
                int r = 3;
                int k = 0;
                boolean skipLeafY = cachedArray != null;
                for (int leafY = y - r + height; skipLeafY || leafY <= y + height; ++leafY) {
                    skipLeafY = false;
                    int layer = leafY - (y + height);
                    int radius = k + 1 - layer / 2;
                    boolean skipLeafX = cachedArray != null;
                    for (int leafX = x - radius; skipLeafX || leafX <= x + radius; ++leafX) {
                        skipLeafX = false;
                        int offsetX = leafX - x;
                        boolean skipLeafZ = cachedArray != null;
                        for (int leafZ = z - radius; skipLeafZ || leafZ <= z + radius; ++leafZ) {
                            skipLeafZ = false;
                            // rand.nextInt(2) is drawn only for corner cells, where both offsets
                            // equal the radius. In the top layer a corner is always skipped; below
                            // it, a corner is kept half the time.
                            if (Math.abs(offsetX) != radius || Math.abs(leafZ - z) != radius || rand.nextInt(2) != 0 && layer != 0) {
                                Block leafTarget = world.getBlock(leafX, leafY, leafZ);
                                // Only cells whose material is MATERIAL_STONE or MATERIAL_LAVA
                                // take a leaf.
                                if (leafTarget.getMaterial() == Material.MATERIAL_STONE || leafTarget.getMaterial() == Material.MATERIAL_LAVA) {
                                    this.setBlockWithMeta(world, leafX, leafY, leafZ, Blocks.leaves, this.branchMetadata);
                                }
                            }
                        }
                    }
                }
                boolean skipLevel = cachedArray != null;
                for (int level = 0; skipLevel || level < height; ++level) {
                    skipLevel = false;
                    // The trunk runs from y to y+height-1. Vines are tried only beside a cell that
                    // actually received a log.
                    Block trunkTarget = world.getBlock(x, y + level, z);
                    if (trunkTarget.getMaterial() == Material.MATERIAL_STONE || trunkTarget.getMaterial() == Material.MATERIAL_LAVA) {
                        this.setBlockWithMeta(world, x, y + level, z, Blocks.log, this.leafMetadata);
                        // level > 0 leaves the bottom log bare. Each of the four sides whose
                        // neighbour is air gets a vine with chance 2/3, each side with its own
                        // metadata.
                        if (this.generateVines && level > 0) {
                            if (rand.nextInt(3) > 0 && world.isAirBlock(x - 1, y + level, z)) {
                                this.setBlockWithMeta(world, x - 1, y + level, z, Blocks.vine, 8);
                            }
                            if (rand.nextInt(3) > 0 && world.isAirBlock(x + 1, y + level, z)) {
                                this.setBlockWithMeta(world, x + 1, y + level, z, Blocks.vine, 2);
                            }
                            if (rand.nextInt(3) > 0 && world.isAirBlock(x, y + level, z - 1)) {
                                this.setBlockWithMeta(world, x, y + level, z - 1, Blocks.vine, 1);
                            }
                            if (rand.nextInt(3) > 0 && world.isAirBlock(x, y + level, z + 1)) {
                                this.setBlockWithMeta(world, x, y + level, z + 1, Blocks.vine, 4);
                            }
                        }
                    }
                }
                if (this.generateVines) {
                    boolean skipVineY = cachedArray != null;
                    // Scans the same four layers with radius 2 - layer/2, giving 3, 3, 2, 2, one
                    // wider than the leaf radii. Each MATERIAL_LAVA cell gives each MATERIAL_STONE
                    // neighbour a 1-in-4 chance of a hanging strand.
                    for (int vineY = y - 3 + height; skipVineY || vineY <= y + height; ++vineY) {
                        skipVineY = false;
                        int vineRadius = 2 - (vineY - (y + height)) / 2;
                        boolean skipVineX = cachedArray != null;
                        for (int vineX = x - vineRadius; skipVineX || vineX <= x + vineRadius; ++vineX) {
                            skipVineX = false;
                            boolean skipVineZ = cachedArray != null;
                            for (int vineZ = z - vineRadius; skipVineZ || vineZ <= z + vineRadius; ++vineZ) {
                                skipVineZ = false;
                                if (world.getBlock(vineX, vineY, vineZ).getMaterial() == Material.MATERIAL_LAVA) {
                                    if (rand.nextInt(4) == 0 && world.getBlock(vineX - 1, vineY, vineZ).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeLogColumn(world, vineX - 1, vineY, vineZ, 8);
                                    }
                                    if (rand.nextInt(4) == 0 && world.getBlock(vineX + 1, vineY, vineZ).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeLogColumn(world, vineX + 1, vineY, vineZ, 2);
                                    }
                                    if (rand.nextInt(4) == 0 && world.getBlock(vineX, vineY, vineZ - 1).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeLogColumn(world, vineX, vineY, vineZ - 1, 1);
                                    }
                                    if (rand.nextInt(4) == 0 && world.getBlock(vineX, vineY, vineZ + 1).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeLogColumn(world, vineX, vineY, vineZ + 1, 4);
                                    }
                                }
                            }
                        }
                    }
                    // Runs only on a 1-in-5 roll with a trunk taller than 5. It covers the layers
                    // y+height-5 and the one above. Each side is picked with chance 1/4 on the
                    // lower layer and 1/3 on the upper layer.
                    if (rand.nextInt(5) == 0 && height > 5) {
                        boolean skipCocoaLevel = cachedArray != null;
                        for (int cocoaLevel = 0; skipCocoaLevel || cocoaLevel < 2; ++cocoaLevel) {
                            skipCocoaLevel = false;
                            boolean skipSide = cachedArray != null;
                            for (int side = 0; skipSide || side < 4; ++side) {
                                skipSide = false;
                                if (rand.nextInt(4 - cocoaLevel) == 0) {
                                    int age = rand.nextInt(3);
                                    // Offsets come from OrientationTables through FACE_MAP. The
                                    // metadata packs the age (0 to 2) shifted left two bits with
                                    // the side index; e.g. age 2 and side 3 give 8|3 = 11.
                                    this.setBlockWithMeta(world, x + OrientationTables.ROTATE_LEFT[OrientationTables.FACE_MAP[side]], y + height - 5 + cocoaLevel, z + OrientationTables.ROTATE_RIGHT[OrientationTables.FACE_MAP[side]], Blocks.cocoa, age << 2 | side);
                                }
                            }
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Places a vine at the start cell, then steps down while the block below has MATERIAL_STONE
     * material, adding at most four more. A strand is therefore at most five blocks long.
     */
    private void placeLogColumn(World2 world, int x, int y, int z, int meta) {
        this.setBlockWithMeta(world, x, y, z, Blocks.vine, meta);
        int i = 4;
        while (world.getBlock(x, --y, z).getMaterial() == Material.MATERIAL_STONE && i > 0) {
            this.setBlockWithMeta(world, x, y, z, Blocks.vine, meta);
            --i;
        }
    }

    private static char[] toDecodedChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            cArray[0] ^= 0x41;
        }
        return cArray;
    }

    /**
     * XORs each character with key ^ a mask chosen from seven fixed values by position modulo 7,
     * then interns the result.
     */
    private static String decodeString(int key, char[] cArray) {
        for (int index = 0; index < cArray.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 78;
                    break;
                case 1:
                    mask = 35;
                    break;
                case 2:
                    mask = 77;
                    break;
                case 3:
                    mask = 74;
                    break;
                case 4:
                    mask = 86;
                    break;
                case 5:
                    mask = 120;
                    break;
                default:
                    mask = 65;
                    break;
            }
            cArray[index] = (char)(cArray[index] ^ (key ^ mask));
        }
        return new String(cArray).intern();
    }
}
