/*
 * Makes ten attempts to grow a short stack of SCATTERED_PLANT near x, y, z, and always reports
 * success whether or not anything was placed.
 */
package unnamed;

import java.util.Random;

public class PlantScatterFeature extends FeatureGenerator2 {
    private static final String name = decode(33, toKeyChars(""));
    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        for (int plantRoll = 0; plantRoll < 10; plantRoll++) {
            // nextInt(8) - nextInt(8) gives -7..7, most often near 0; y uses -3..3 in the same
            // way.
            int posX = x + random.nextInt(8) - random.nextInt(8);
            int posY = y + random.nextInt(4) - random.nextInt(4);
            int posZ = z + random.nextInt(8) - random.nextInt(8);
            // Only the base cell is tested for air; cells above it are checked by canBlockStay
            // alone.
            if (world.isAirBlock(posX, posY, posZ)) {
                // Height is 1 to 3 but skewed low: the inner roll picks a bound of 1..3, e.g.
                // bound 1 always gives height 1.
                int growthHeight = 1 + random.nextInt(random.nextInt(3) + 1);

                for (int growthIndex = 0; growthIndex < growthHeight; growthIndex++) {
                    // A cell failing canBlockStay is skipped without ending the loop, so a higher
                    // cell can still be set.
                    if (Blocks.SCATTERED_PLANT.canBlockStay(world, posX, posY + growthIndex, posZ)) {
                        world.setBlock(posX, posY + growthIndex, posZ, Blocks.SCATTERED_PLANT, 0, 2);
                    }
                }
            }
        }

        return true;
    }

    private static char[] toKeyChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4a;
        }
        return chars;
    }

    // Decodes the obfuscated string constant in place
    private static String decode(int key, char[] chars) {
        // Each character is XORed with key ^ mask, the mask chosen by index modulo 7; the result
        // is interned.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 120;
                    break;
                case 1:
                    mask = 90;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 96;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 103;
                    break;
                default:
                    mask = 74;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
