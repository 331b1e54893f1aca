/*
 * When the target block has glass material, replaces every sand or grass block with fillState
 * inside a circle of random size. The circle spans five layers, from two below the point to two
 * above it. The method returns false only when the glass check fails.
 */
package unnamed;

import java.util.Random;

public class DiskFillFeature extends FeatureGenerator2 {
    private Block fillState;
    private int radius;

    public DiskFillFeature(Block fillState, int radius) {
        this.fillState = fillState;
        this.radius = radius;
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        if (world.getBlock(x, y, z).getMaterial() != Material.MATERIAL_GLASS) {
            return false;
        }

        // Size falls in 2..radius-1, so with radius 5 it is 2, 3 or 4. A radius of 2 or less gives
        // nextInt a non-positive bound, which throws IllegalArgumentException.
        int size = random.nextInt(radius - 2) + 2;
        int height = 2;

        for (int bx = x - size; bx <= x + size; bx++) {
            for (int bz = z - size; bz <= z + size; bz++) {
                int dx = bx - x;
                int dz = bz - z;
                // Keeps columns whose squared distance is within size squared. With size 3, an
                // offset of (2,2) gives 8 and is filled, while (3,1) gives 10 and is skipped.
                if (dx * dx + dz * dz <= size * size) {
                    for (int by = y - height; by <= y + height; by++) {
                        Block state = world.getBlock(bx, by, bz);
                        // Compares by identity against the shared Blocks instances, so only those
                        // exact blocks are replaced.
                        if (state == Blocks.SAND || state == Blocks.GRASS) {
                            world.setBlock(bx, by, bz, fillState, 0, 2);
                        }
                    }
                }
            }
        }

        // Returns true even when no sand or grass was found.
        return true;
    }

    private static final String key = decodeString(127, decodeChars(""));

    static {
        String keyCopy = key;
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 84;
        }
        return chars;
    }

    // Decodes an obfuscated string constant
    private static String decodeString(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 90;
                    break;
                case 3:
                    mask = 80;
                    break;
                case 4:
                    mask = 124;
                    break;
                case 5:
                    mask = 40;
                    break;
                default:
                    mask = 84;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }

        return new String(chars).intern();
    }
}
