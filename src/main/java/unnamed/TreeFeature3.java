/*
 * Scatters one block type around a point. generate first moves j down past blocks whose material
 * is stone or lava, stopping at j = 0, then makes 128 random tries near that point. Each try
 * places the block with the stored meta value only where the spot is empty and the block's
 * canStayAt check passes.
 */
package unnamed;

import java.util.Random;

public class TreeFeature3 extends FeatureGenerator2 {

    private Block block;
    private int meta;
    private static final String hiddenText = decodeChars(110, toChars(""));

    static {
        String value = hiddenText;
    }

    public TreeFeature3(Block resource, int j) {
        this.block = resource;
        this.meta = j;
    }

    @Override
    public boolean generate(World2 world, Random random, int i, int j, int k) {

        Block tileId;
        // The loop body is empty; the condition does all the work, lowering j while the current
        // block is stone or lava material.
        for (int[] areas = getCachedArray(); ((tileId = world.getBlock(i, j, k)).getMaterial() == Material.MATERIAL_STONE || tileId.getMaterial() == Material.MATERIAL_LAVA) && j > 0; --j) {}
        for (int i2 = 0; i2 < 128; ++i2) {
            // Subtracting two nextInt(8) draws gives offsets from -7 to 7 that cluster at the
            // center: 0 comes out in 8 of 64 cases, and ±7 in just 1 each.
            int i3 = i + random.nextInt(8) - random.nextInt(8);
            // The same method gives a vertical spread of -3 to 3.
            int j2 = j + random.nextInt(4) - random.nextInt(4);
            int k2 = k + random.nextInt(8) - random.nextInt(8);

            if (world.isEmpty(i3, j2, k2) && this.block.canStayAt(world, i3, j2, k2)) {
                world.setBlock(i3, j2, k2, this.block, this.meta, 2);
            }
        }

        // Returns true whether or not any try placed a block.
        return true;
    }

    /**
     * A one-character string has its only character XORed with 0x19; longer strings pass through
     * unchanged.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x19;
        }
        return chars;
    }

    // XORs every character with the key and a mask that repeats every seven characters
    private static String decodeChars(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 23;
                    break;
                case 1:
                    mask = 68;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 121;
                    break;
                case 4:
                    mask = 38;
                    break;
                case 5:
                    mask = 40;
                    break;
                default:
                    mask = 25;
                    break;
            }
            // With key 110 at index 0 the mask is 23, so the character is XORed with 110 ^ 23 =
            // 121.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
