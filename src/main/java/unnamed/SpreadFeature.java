/*
 * Makes 64 random tries around the point and places a flower at each spot that Blocks.FLOWER
 * accepts and that has grass directly below. It always returns true, whether or not any flower was
 * placed.
 */
package unnamed;

import java.util.Random;

public class SpreadFeature extends FeatureGenerator2 {

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        for (int attempt = 0; attempt < 64; attempt++) {
            // Horizontal offsets span -7..7 here and on oz, and the vertical offset spans -3..3.
            int ox = x + random.nextInt(8) - random.nextInt(8);
            int oy = y + random.nextInt(4) - random.nextInt(4);
            int oz = z + random.nextInt(8) - random.nextInt(8);

            // Spots can repeat across tries, and a spot filled earlier is judged again by
            // canPlaceBlockAt.
            if (Blocks.FLOWER.canPlaceBlockAt(world, ox, oy, oz) && world.getBlock(ox, oy - 1, oz) == Blocks.GRASS) {
                world.setBlock(ox, oy, oz, Blocks.FLOWER, 0, 2);
            }
        }

        return true;
    }

    private static final String key = decodeString(1, decodeChars(""));

    static {
        String keyCopy = key;
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 87;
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
                    mask = 26;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 125;
                    break;
                case 3:
                    mask = 67;
                    break;
                case 4:
                    mask = 5;
                    break;
                case 5:
                    mask = 46;
                    break;
                default:
                    mask = 87;
                    break;
            }
            // Each character is XORed with key ^ mask, where mask cycles through seven values by
            // index mod 7.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }

        return new String(chars).intern();
    }
}
