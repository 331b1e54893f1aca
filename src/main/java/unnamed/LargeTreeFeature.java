/*
 * Grows a 2x2 tree: the inherited getHeight draws a height and placeIfSpaceFree decides whether
 * growth goes ahead. generateTrunk then stacks leaf rings downward from y + height through
 * placeLeafRing, and the main loop writes four log columns, with the (x, z) column one block
 * taller than the other three. decorate scatters 21-column patches around the base through
 * placeRootBlocks, and placeLeaf turns grass or dirt in each column into dirt with meta 2.
 */
package unnamed;

import java.util.Random;

public class LargeTreeFeature extends AbstractTreeFeature
{
    /**
     * True adds the inherited baseHeight to the ring count; false adds 3.
     */
    private boolean useLargeHeight;
    private static final String decodedString = decodeString(124, decodeChars(""));

    public LargeTreeFeature(boolean bl, boolean bl2)
    {
        super(bl, 13, 15, 1, 1);
        this.useLargeHeight = bl2;
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z)
    {
        int[] cached = FeatureGenerator2.getCachedArray();
        int height = this.getHeight(random);
        if (!this.placeIfSpaceFree(world, random, x, y, z, height)) {
            return false;
        }

        // The rings' top is y + height, and minY = 0 is used as the base radius.
        this.generateTrunk(world, x, z, y + height, 0, random);

        // while the cached array is set, the first pass runs before the bound is checked
        for (int i = 0; (cached != null && i == 0) || i < height; ++i) {
            Block soilstate = world.getBlock(x, y + i, z);
            if (soilstate.getMaterial() == Material.MATERIAL_STONE || soilstate.getMaterial() == Material.MATERIAL_LAVA)
                this.setBlockWithMeta(world, x, y + i, z, Blocks.LOG, this.leafRadius);

            // The three extra columns stop at i = height - 2, one block below the main column.
            if (i < height - 1) {
                Block legX = world.getBlock(x + 1, y + i, z);

                if(legX.getMaterial() == Material.MATERIAL_STONE || legX.getMaterial() == Material.MATERIAL_LAVA)
                    this.setBlockWithMeta(world, x + 1, y + i, z, Blocks.LOG, this.leafRadius);

                Block legXZ = world.getBlock(x + 1, y + i, z + 1);
                if (legXZ.getMaterial() == Material.MATERIAL_STONE || legXZ.getMaterial() == Material.MATERIAL_LAVA)
                    this.setBlockWithMeta(world, x + 1, y + i, z + 1, Blocks.LOG, this.leafRadius);

                Block legZ = world.getBlock(x, y + i, z + 1);
                if (legZ.getMaterial() == Material.MATERIAL_STONE || legZ.getMaterial() == Material.MATERIAL_LAVA)
                    this.setBlockWithMeta(world, x, y + i, z + 1, Blocks.LOG, this.leafRadius);
            }
        }

        return true;
    }

    private void generateTrunk(World2 world, int x, int z, int y, int minY, Random random) {
        int[] cached = FeatureGenerator2.getCachedArray();
        int len = random.nextInt(5);
        if (this.useLargeHeight) {
            len += this.baseHeight;
            if (cached != null) len += 3;
        }
        else len += 3;

        int previousRadius = 0;

        // The loop places rings from top - len up to top, so len + 1 rings, with val counting the
        // distance below the top.
        for (int i = y - len; (cached != null && i == y - len) || i <= y; ++i) {
            int val = y - i;
            // The radius widens with depth; for example len = 4 gives val 4, 3, 2, 1, 0 -> floor
            // of 3.5, 2.625, 1.75, 0.875, 0 = 3, 2, 1, 0, 0.
            int maxRadius = minY + MathHelper2.floorInt((float) val / (float) len * 3.5f);
            // Below the top, a ring on an even i whose radius matches the previous ring is widened
            // by one.
            this.placeLeafRing(world, x, i, z, maxRadius + (val > 0 && maxRadius == previousRadius && (i & 1) == 0 ? 1 : 0), random);
            previousRadius = maxRadius;
        }
    }

    @Override
    public void decorate(World2 world, Random random, int x, int y, int z) {
        // The four patches are centred diagonally just outside the 2x2 base at (x-1, z-1), (x+2,
        // z-1), (x-1, z+2) and (x+2, z+2).
        this.placeRootBlocks(world, random, x - 1, y, z - 1);
        this.placeRootBlocks(world, random, x + 2, y, z - 1);
        this.placeRootBlocks(world, random, x - 1, y, z + 2);
        this.placeRootBlocks(world, random, x + 2, y, z + 2);

        for (int i = 0; i < 5; ++i) {
            // val 0..63 maps to an 8x8 grid with v1 = val % 8 and v2 = val / 8; for example val 8
            // gives v1 0, v2 1 and a patch at (x - 3, z - 2).
            int val = random.nextInt(64);
            int v1 = val % 8;
            int v2 = val / 8;
            // Interior grid cells are skipped, so at most five extra patches land on the ring of
            // offsets -3..+4.
            if (v1 != 0 && v1 != 7 && v2 != 0 && v2 != 7) continue;
            this.placeRootBlocks(world, random, x - 3 + v1, y, z - 3 + v2);
        }
    }

    private void placeRootBlocks(World2 world, Random random, int origX, int y, int origZ) {

        for (int i = -2; i <= 2; i++) {

            for (int j = -2; j <= 2; j++) {
                // A 5x5 square minus its four corners gives 21 columns.
                if (Math.abs(i) == 2 && Math.abs(j) == 2) continue;

                this.placeLeaf(world, origX + i, y, origZ + j);
            }
        }
    }

    private void placeLeaf(World2 world, int x, int y, int z) {
        int[] cached = FeatureGenerator2.getCachedArray();

        // The scan runs from y + 2 down to y - 3. While the array is null it stops after the first
        // grass or dirt it converts, and also at the first non-stone cell below y; with the array
        // set it visits all six cells and converts each grass or dirt cell.
        for (int i = y + 2; i >= y - 3; --i) {
            Block rootstate = world.getBlock(x, i, z);


            if (rootstate == Blocks.GRASS || rootstate == Blocks.DIRT) {
                this.setBlockWithMeta(world, x, i, z, Blocks.DIRT, 2);
                if (cached == null) break;
            }

            if (rootstate.getMaterial() == Material.MATERIAL_STONE || i >= y || cached != null) continue;

            break;
        }
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x60;
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 10;
                    break;
                case 1:
                    mask = 87;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 60;
                    break;
                case 4:
                    mask = 39;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
