package unnamed;

import java.util.Random;

// Generates a small bush: one trunk block on the ground surrounded by leaves
public class LeafCanopyFeature extends VinedTreeFeature {

    // Metadata for the trunk block and for the leaves
    private int trunkMeta;
    private int leafMeta;
    // Decoded once when the class loads; never read afterwards
    private static final String DECODED_TEXT = decode(28, toChars(""));

    static {
        String text = DECODED_TEXT;
    }

    public LeafCanopyFeature(int trunkMeta, int leafMeta) {
        super(false);
        this.trunkMeta = trunkMeta;
        this.leafMeta = leafMeta;
    }

    @Override
    public boolean generate(World2 world, Random rand, int x, int y, int z) {
        int[] intArr = FeatureGenerator2.getCachedArray();

        // Find the ground
        Block state;
        while (((state = world.getBlock(x, y, z)).getMaterial() == Material.MATERIAL_STONE ||
                state.getMaterial() == Material.MATERIAL_LAVA) && y > 0) {
            y--;
        }

        // Get the ground
        Block under = world.getBlock(x, y, z);

        // Check the ground
        if (under != Blocks.DIRT && under != Blocks.GRASS) {
            return true;
        }

        // "Plant" the tree trunk
        y++;
        setBlockWithMeta(world, x, y, z, Blocks.LOG, trunkMeta);

        // Generate the leaf canopy
        for (int i = y; i <= y + 2; i++) {

            // Calculate the radius of the leaves at a given y
            int radius = 2 - (i - y);

            for (int j = x - radius; j <= x + radius; j++) {
                int j1 = j - x;

                for (int k = z - radius; k <= z + radius; k++) {
                    int k1 = k - z;

                    // Randomly skip corner blocks (but not interior ones)
                    if (Math.abs(j1) == radius && Math.abs(k1) == radius && rand.nextInt(2) == 0) {
                        continue;
                    }

                    // Check for opaque blocks
                    if (world.getBlock(j, i, k).isOpaqueCube()) {
                        continue;
                    }

                    // Place a leaf
                    setBlockWithMeta(world, j, i, k, Blocks.LEAVES, leafMeta);
                }
            }
        }

        return true;
    }

    // Turns the text into characters, flipping a lone character with a fixed mask
    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x36;
        }
        return cs;
    }

    // XORs each character with the key and a mask that cycles every seven characters
    private static String decode(int key, char[] cs) {
        for (int index = 0; index < cs.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 62;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 38;
                    break;
                case 4:
                    mask = 6;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 54;
                    break;
            }
            cs[index] = (char) (cs[index] ^ (key ^ mask));
        }
        return new String(cs).intern();
    }
}
