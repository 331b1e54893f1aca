/*
 * Builds a mushroom-style growth 4 to 6 blocks tall. It picks a cap variant, then checks that the
 * stem column and the cap volume hold only MATERIAL_STONE or MATERIAL_LAVA blocks and that the
 * ground is grass, dirt or mycelium. Only then does it lay the cap rows and then the stem. Variant
 * 0 gives one flat cap row of radius 3; variant 1 gives three rows of radius 2 under a top row of
 * radius 1. Each cap block's metadata marks its place among edges and corners, and the block used
 * is the one whose id is MUSHROOM_BLOCK's id plus the variant.
 */
package unnamed;

import java.util.Random;

// Generates a stem topped by a cap made from one of two block variants
public class ShortTreeFeature extends FeatureGenerator2 {

    // Forced cap variant, or -1 to pick one at random
    private int forcedVariant = -1;
    // Decoded once when the class loads; never read afterwards
    private static final String DECODED_TEXT = decode(17, toChars(""));

    static {
        String text = DECODED_TEXT;
    }

    /**
     * Forces the cap variant; any negative value leaves the choice random.
     */
    public ShortTreeFeature(int variant) {
        super(true);
        forcedVariant = variant;
    }

    public ShortTreeFeature() {
        super(false);
    }

    @Override
    public boolean generate(World2 world, Random rand, int x, int y, int z) {
        // The random draw happens even when a variant is forced, so the same amount of the rand
        // sequence is used either way.
        int blockType = rand.nextInt(2);
        int[] intArr = getCachedArray();
        if (forcedVariant >= 0) {
            blockType = forcedVariant;
        }

        // Random height
        int height = rand.nextInt(3) + 4;

        // Check space and ground
        boolean valid = true;
        // Needs room for the stem plus one row above the cap; for example y=250 with height 6
        // gives 257, which is rejected.
        if (y >= 1 && y + height + 1 < 256) {

            // Check this space and adjacent spaces
            for (int i = y; i <= y + 1 + height; i++) {

                // Only the stem column is checked in the lower rows
                int radius = 3;
                // Rows y to y+3 test only the stem column; rows from y+4 up to y+height+1 test a
                // 7x7 square.
                if (i <= y + 3) {
                    radius = 0;
                }

                // Check this row
                for (int j = x - radius; j <= x + radius && valid; j++) {
                    for (int k = z - radius; k <= z + radius && valid; k++) {

                        // Check the status of the block at (j, i, k)
                        if (i >= 0 && i < 256) {
                            Block state = world.getBlock(j, i, k);

                            // Check for space
                            if (state.getMaterial() != Material.MATERIAL_STONE && state.getMaterial() != Material.MATERIAL_LAVA) {
                                // Any other material fails the check, and the && valid loop guards
                                // stop the scan at once.
                                valid = false;
                            }
                        } else {
                            valid = false;
                        }
                    }
                }
            }
        } else {
            return false;
        }

        if (!valid) {
            return false;
        } else {
            Block ground = world.getBlock(x, y - 1, z);
            // Space is tested before the ground, and nothing is written unless both pass, so a
            // false return leaves the world unchanged.
            if (ground == Blocks.GRASS || ground == Blocks.DIRT || ground == Blocks.MYCELIUM) {

                int leafStart = y + height;

                // The second variant starts its cap three blocks lower
                if (blockType == 1) {
                    // Example: y=64 and height 5 give cap rows 66 to 69 for variant 1, but only
                    // row 69 for variant 0.
                    leafStart = y + height - 3;
                }

                // Generate the cap
                for (int i = leafStart; i <= y + height; i++) {

                    // Calculate the cap radius
                    int radius = 1;
                    // Rows below the top get radius 2 and the top row radius 1; variant 0
                    // overrides both with 3.
                    if (i < y + height) {
                        radius += 1;
                    }
                    if (blockType == 0) {
                        radius = 3;
                    }

                    for (int j = x - radius; j <= x + radius; j++) {
                        for (int k = z - radius; k <= z + radius; k++) {

                            // Pick the block's metadata by its position in the cap
                            int mdata = 5;

                            // Starting from 5, the low-x and high-x edges subtract or add 1, and
                            // the low-z and high-z edges subtract or add 3. This gives corners 1,
                            // 3, 7 and 9, edge middles 2, 4, 6 and 8, and interior 5.
                            if (j == x - radius) {
                                mdata--;
                            }
                            if (j == x + radius) {
                                mdata++;
                            }
                            if (k == z - radius) {
                                mdata -= 3;
                            }
                            if (k == z + radius) {
                                mdata += 3;
                            }

                            if (blockType == 0 || i < y + height) {

                                // Corner blocks are skipped: the two at z-radius always, and the
                                // two at z+radius only when getCachedArray returned null.
                                if ((j != x - radius && j != x + radius) || (k != z - radius && (k != z + radius || intArr != null))) {
                                    // Blocks next to a corner take that corner's metadata, which
                                    // rounds the outline; with radius 3 the block at (x-2, z-3)
                                    // gets 1 instead of 2.
                                    if (j == x - (radius - 1) && k == z - radius) {
                                        mdata = 1;
                                    }
                                    if (j == x - radius && k == z - (radius - 1)) {
                                        mdata = 1;
                                    }
                                    if (j == x + (radius - 1) && k == z - radius) {
                                        mdata = 3;
                                    }
                                    if (j == x + radius && k == z - (radius - 1)) {
                                        mdata = 3;
                                    }
                                    if (j == x - (radius - 1) && k == z + radius) {
                                        mdata = 7;
                                    }
                                    if (j == x - radius && k == z + (radius - 1)) {
                                        mdata = 7;
                                    }
                                    if (j == x + (radius - 1) && k == z + radius) {
                                        mdata = 9;
                                    }
                                    if (j == x + radius && k == z + (radius - 1)) {
                                        mdata = 9;
                                    }
                                } else {
                                    // Don't try placing a block on this corner
                                    continue;
                                }
                            }

                            // Lower-row interior blocks get metadata 0. Since height is at least
                            // 4, the y test below never holds, so these blocks are not placed and
                            // lower rows form hollow rings, while the top row keeps its centre 5.
                            if (mdata == 5 && i < y + height) {
                                mdata = 0;
                            }

                            // Place a cap block, if possible
                            if ((mdata != 0 || y >= y + height - 1) && !world.getBlock(j, i, k).isOpaqueCube()) {
                                setBlockWithMeta(world, j, i, k, Block.getBlockById(Block.getIdFromBlock(Blocks.MUSHROOM_BLOCK) + blockType), mdata);
                            }
                        }
                    }
                }

                // Build the stem
                for (int i = 0; i < height; i++) {
                    if (!world.getBlock(x, y + i, z).isOpaqueCube()) {
                        // Stem blocks use metadata 10 and fill y to y+height-1, directly under the
                        // top cap row, skipping any opaque block already there.
                        setBlockWithMeta(world, x, y + i, z, Block.getBlockById(Block.getIdFromBlock(Blocks.MUSHROOM_BLOCK) + blockType), 10);
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    // Turns the text into characters, flipping a lone character with a fixed mask
    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x43;
        }
        return cs;
    }

    // XORs each character with the key and a mask that cycles every seven characters
    private static String decode(int key, char[] cs) {
        // Each character is XORed with key^mask, where the mask repeats every seven indices; the
        // result is interned, so equal strings share one instance.
        for (int index = 0; index < cs.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 106;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 53;
                    break;
                case 5:
                    mask = 108;
                    break;
                default:
                    mask = 67;
                    break;
            }
            cs[index] = (char) (cs[index] ^ (key ^ mask));
        }
        return new String(cs).intern();
    }
}
