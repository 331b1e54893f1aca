/*
 * Shared groundwork for tree generators that stand on a two-by-two footprint. getHeight rolls a
 * trunk height, placeIfSpaceFree checks that a column around the trunk holds only blocks
 * isValidPosition accepts and then turns the soil under the footprint into dirt, and the two leaf
 * helpers fill single horizontal layers with leaves. The space check runs before any write, so a
 * rejected position leaves the world untouched. Both leaf helpers overwrite only blocks whose
 * material is MATERIAL_STONE or MATERIAL_LAVA.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractTreeFeature
extends BaseFeature {
    /**
     * Minimum trunk height; getHeight adds 0 to 2 plus an optional variance roll on top.
     */
    protected final int baseHeight;
    protected final int leafRadius;
    /**
     * Metadata handed to setBlockWithMeta for every leaf block the two leaf helpers place.
     */
    protected final int logMetadata;
    /**
     * Values of 0 or 1 add nothing to the height; a larger value adds 0 to heightVariance-1 extra
     * blocks.
     */
    protected int heightVariance;
    private static final String staticLabel2 = AbstractTreeFeature.decodeString(67, AbstractTreeFeature.toDecodedChars(""));

    static {
        String label = staticLabel2;
    }

    public AbstractTreeFeature(boolean sync, int baseHeight, int heightVariance, int leafRadius, int logMetadata) {
        super(sync);
        this.baseHeight = baseHeight;
        this.heightVariance = heightVariance;
        this.leafRadius = leafRadius;
        this.logMetadata = logMetadata;
    }

    /**
     * The guard matters because nextInt rejects a bound of 0 and a bound of 1 always yields 0.
     * Example: base 10, variance 15 gives heights from 10 up to 10+2+14 = 26.
     */
    protected int getHeight(Random rand) {
        int n = rand.nextInt(3) + this.baseHeight;
        if (this.heightVariance > 1) {
            n += rand.nextInt(this.heightVariance);
        }
        return n;
    }

    /**
     * Checks every layer from the root level y up to y+height+1. The square checked has radius 1
     * (3x3) at the root layer and radius 2 (5x5) on every layer above it.
     */
    private boolean checkSpace(World2 world, Random rand, int x, int y, int z, int height) {
        boolean spaceFree = true;
        int[] cachedArray = FeatureGenerator2.getCachedArray();
        // Rejects before reading any block; e.g. y=250 with height 10 gives 261, which is over
        // 256.
        if (y < 1 || y + height + 1 > 256) {
            return false;
        }
        // while the cached array is set, every loop runs its first pass without checking its bound
        boolean skipDy = cachedArray != null;
        for (int dy = y; skipDy || dy <= y + 1 + height; ++dy) {
            skipDy = false;
            int blockSpread = 2;
            if (dy == y) {
                blockSpread = 1;
            }
            if (dy >= y + 1 + height - 2) {
                blockSpread = 2;
            }
            boolean skipDx = cachedArray != null;
            // When cachedArray is null, the dx and dz loops stop once spaceFree turns false. The
            // dy loop still steps through the remaining layers without reading blocks.
            for (int dx = x - blockSpread; skipDx || dx <= x + blockSpread && spaceFree; ++dx) {
                skipDx = false;
                boolean skipDz = cachedArray != null;
                for (int dz = z - blockSpread; skipDz || dz <= z + blockSpread && spaceFree; ++dz) {
                    skipDz = false;
                    // A layer at 256 can be reached when y+height+1 is exactly 256, and it counts
                    // as blocked here.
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
        return spaceFree;
    }

    /**
     * Succeeds only on grass or dirt with y at least 2, and only the block under (x, z) is tested.
     * It then sets the 2x2 square at x..x+1, z..z+1 one layer down to dirt, with metadata 0 and
     * flag 2. The other three cells are overwritten whatever they hold.
     */
    private boolean placeRootBlocks(World2 world, Random rand, int x, int y, int z) {
        Block soilType = world.getBlock(x, y - 1, z);
        if ((soilType == Blocks.grass || soilType == Blocks.dirt) && y >= 2) {
            world.setBlock(x, y - 1, z, Blocks.dirt, 0, 2);
            world.setBlock(x + 1, y - 1, z, Blocks.dirt, 0, 2);
            world.setBlock(x, y - 1, z + 1, Blocks.dirt, 0, 2);
            world.setBlock(x + 1, y - 1, z + 1, Blocks.dirt, 0, 2);
            return true;
        }
        return false;
    }

    protected boolean placeIfSpaceFree(World2 world, Random rand, int x, int y, int z, int height) {
        // The && short-circuits, so soil is changed only after the space check passes. A false
        // result means nothing was written.
        if (this.checkSpace(world, rand, x, y, z, height) && this.placeRootBlocks(world, rand, x, y, z)) {
            return true;
        }
        return false;
    }

    /**
     * Each cell is tested against four circles centred on (x,z), (x+1,z), (x,z+1) and (x+1,z+1),
     * so the covered area is the union around all four footprint columns. That is why both loops
     * run one past x+radius and z+radius. Example with radius 1: the cell at offset (2,1) gives
     * (distX-1)²+(distZ-1)² = 1 ≤ 1, so it is filled.
     */
    protected void placeLeafRing(World2 world, int x, int y, int z, int radius, Random rand) {
        int radiusSq = radius * radius;
        int[] cachedArray = FeatureGenerator2.getCachedArray();
        boolean skipDx = cachedArray != null;
        for (int dx = x - radius; skipDx || dx <= x + radius + 1; ++dx) {
            skipDx = false;
            int distX = dx - x;
            boolean skipDz = cachedArray != null;
            for (int dz = z - radius; skipDz || dz <= z + radius + 1; ++dz) {
                skipDz = false;
                int distZ = dz - z;
                boolean shouldPlace = false;
                if (distX * distX + distZ * distZ <= radiusSq) {
                    shouldPlace = true;
                }
                if ((distX - 1) * (distX - 1) + (distZ - 1) * (distZ - 1) <= radiusSq) {
                    shouldPlace = true;
                }
                if (distX * distX + (distZ - 1) * (distZ - 1) <= radiusSq) {
                    shouldPlace = true;
                }
                if ((distX - 1) * (distX - 1) + distZ * distZ <= radiusSq) {
                    shouldPlace = true;
                }
                if (shouldPlace) {
                    Block blockType = world.getBlock(dx, y, dz);
                    // Cells of any other material keep their block.
                    if (blockType.getMaterial() == Material.MATERIAL_STONE || blockType.getMaterial() == Material.MATERIAL_LAVA) {
                        this.setBlockWithMeta(world, dx, y, dz, Blocks.leaves, this.logMetadata);
                    }
                }
            }
        }
    }

    /**
     * Fills one circle around (x,z) only. Radius 2 gives 13 cells, because offset (2,1) has
     * squared distance 5, which is over 4.
     */
    protected void placeLeafDisk(World2 world, int x, int y, int z, int radius, Random rand) {
        int radiusSq = radius * radius;
        int[] cachedArray = FeatureGenerator2.getCachedArray();
        boolean skipDx = cachedArray != null;
        for (int dx = x - radius; skipDx || dx <= x + radius; ++dx) {
            skipDx = false;
            int distX = dx - x;
            boolean skipDz = cachedArray != null;
            for (int dz = z - radius; skipDz || dz <= z + radius; ++dz) {
                skipDz = false;
                int distZ = dz - z;
                if (distX * distX + distZ * distZ <= radiusSq) {
                    Block blockType = world.getBlock(dx, y, dz);
                    if (blockType.getMaterial() == Material.MATERIAL_STONE || blockType.getMaterial() == Material.MATERIAL_LAVA) {
                        this.setBlockWithMeta(world, dx, y, dz, Blocks.leaves, this.logMetadata);
                    }
                }
            }
        }
    }

    private static char[] toDecodedChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            cArray[0] ^= 0x76;
        }
        return cArray;
    }

    /**
     * Each character is XORed with key ^ a mask chosen from seven fixed values by its position
     * modulo 7, and the result is interned.
     */
    private static String decodeString(int key, char[] cArray) {
        for (int index = 0; index < cArray.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 73;
                    break;
                case 4:
                    mask = 121;
                    break;
                case 5:
                    mask = 79;
                    break;
                default:
                    mask = 118;
                    break;
            }
            cArray[index] = (char)(cArray[index] ^ (key ^ mask));
        }
        return new String(cArray).intern();
    }
}
