package unnamed;

import java.util.Random;

// Generates a tree with vines hanging around its canopy
public class JungleTreeFeature extends unnamed.BaseFeature {
    // Decoded once when the class loads; never read afterwards
    private static final String DECODED_TEXT = decode(44, toChars(""));

    static {
        String text = DECODED_TEXT;
    }

    public JungleTreeFeature() {
        super(false);
    }

    @Override
    public boolean generate(World2 world, Random rand, int x, int y, int z) {
        int[] intArr = FeatureGenerator2.getCachedArray();

        // Generate a random height
        int height = rand.nextInt(4) + 5;

        // Move down past MATERIAL_GLASS blocks below; with a cached array the first step down is unconditional
        if (intArr != null) {
            y--;
        }
        while (world.getBlock(x, y - 1, z).getMaterial() == Material.MATERIAL_GLASS) {
            y--;
        }
        boolean valid = true;

        if (!(y < 1) && !(y + height + 1 > 256)) {

            for (int i = y; i <= y + 1 + height; i++) {

                // Calculate a radius for this row
                int radius = 1;
                if (i == y) {
                    radius = 0;
                }
                if (i >= y + 1 + height - 2) {
                    radius = 3;
                }

                // Check the row
                for (int j = x - radius; j <= x + radius && valid; j++) {
                    for (int k = z - radius; k <= z + radius && valid; k++) {

                        // Check the status of the block at (j, i, k)
                        if (i >= 0 && i < 256) {
                            Block state = world.getBlock(j, i, k);

                            // Check for space; water blocks are only allowed at the base
                            if (state.getMaterial() != Material.MATERIAL_STONE && state.getMaterial() != Material.MATERIAL_LAVA &&
                                (state != Blocks.WATER && state != Blocks.FLOWING_WATER || i > y)) {
                                valid = false;
                            }
                        } else {
                            valid = false;
                        }
                    }
                }
            }

            if (!valid) {
                return false;
            } else {
                // Verify the ground
                Block ground = world.getBlock(x, y - 1, z);

                // Check the ground and place the tree
                if ((ground == Blocks.GRASS || ground == Blocks.DIRT) && y < 256 - height - 1) {

                    this.setBlock(world, x, y - 1, z, Blocks.DIRT);

                    // Generate the leaf canopy
                    for (int i = y - 3 + height; i <= y + height; i++) {
                        int j = i - (y + height);
                        int radius = 2 - j / 2;

                        for (int k = x - radius; k <= x + radius; k++) {
                            int l = k - x;

                            for (int k1 = z - radius; k1 <= z + radius; k1++) {
                                // Randomly skip blocks
                                if (Math.abs(l) == radius && Math.abs(k1 - z) == radius && (rand.nextInt(2) == 0 || j == 0)) {
                                    continue;
                                }

                                // Check for opaque blocks
                                if (world.getBlock(k, i, k1).isOpaqueCube()) {
                                    continue;
                                }

                                // Place a leaf
                                this.setBlock(world, k, i, k1, Blocks.LEAVES);
                            }
                        }
                    }

                    // Build the trunk
                    for (int i = 0; i < height; i++) {
                        Block state = world.getBlock(x, y + i, z);
                        if (state.getMaterial() == Material.MATERIAL_STONE || state.getMaterial() == Material.MATERIAL_LAVA ||
                            state == Blocks.FLOWING_WATER || state == Blocks.WATER) {
                            this.setBlock(world, x, y + i, z, Blocks.LOG);
                        }
                    }

                    // Add vines around the canopy
                    for (int i = y - 3 + height; i <= y + height; i++) {
                        int j = i - (y + height);
                        int radius = 2 - j / 2;

                        for (int k = x - radius; k <= x + radius; k++) {
                            for (int l = z - radius; l <= z + radius; l++) {

                                if (world.getBlock(k, i, l).getMaterial() == Material.MATERIAL_LAVA) {
                                    // Randomly hang vines on each side
                                    if (rand.nextInt(4) == 0 && world.getBlock(k - 1, i, l).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeVines(world, k - 1, i, l, 8);
                                    }
                                    if (rand.nextInt(4) == 0 && world.getBlock(k + 1, i, l).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeVines(world, k + 1, i, l, 2);
                                    }
                                    if (rand.nextInt(4) == 0 && world.getBlock(k, i, l - 1).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeVines(world, k, i, l - 1, 1);
                                    }
                                    if (rand.nextInt(4) == 0 && world.getBlock(k, i, l + 1).getMaterial() == Material.MATERIAL_STONE) {
                                        this.placeVines(world, k, i, l + 1, 4);
                                    }
                                }
                            }
                        }
                    }

                } else {
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    // Places a column of vines
    private void placeVines(World2 world, int x, int y, int z, int metadata) {
        // Place the top vine
        this.setBlockWithMeta(world, x, y, z, Blocks.VINE, metadata);

        // Place a handful of vines below the top one
        for (int i = 4; world.getBlock(x, --y, z).getMaterial() == Material.MATERIAL_STONE && i > 0; i--) {
            this.setBlockWithMeta(world, x, y, z, Blocks.VINE, metadata);
        }
    }

    // Turns the text into characters, flipping a lone character with a fixed mask
    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x41;
        }
        return cs;
    }

    // XORs each character with the key and a mask that cycles every seven characters
    private static String decode(int key, char[] cs) {
        for (int index = 0; index < cs.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 57;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 103;
                    break;
                case 4:
                    mask = 11;
                    break;
                case 5:
                    mask = 96;
                    break;
                default:
                    mask = 65;
                    break;
            }
            cs[index] = (char) (cs[index] ^ (key ^ mask));
        }
        return new String(cs).intern();
    }
}
