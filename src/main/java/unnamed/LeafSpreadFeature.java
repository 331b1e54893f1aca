/*
 * Turns a stone-material or leaves block into the given block when leaves sit directly above it
 * and the block is nearly surrounded by leaves. Leaves and air are counted among the four
 * horizontal neighbours and the block below. When placement happens, the new block's updateTick
 * runs once with world updates enabled. The method returns true whenever the two initial checks
 * pass, whether or not anything was placed.
 */
package unnamed;

import java.util.Random;

public class LeafSpreadFeature extends FeatureGenerator2 {
    private Block block;
    private boolean strict;

    public LeafSpreadFeature(Block block, boolean strict) {
        this.block = block;
        this.strict = strict;
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        // The block above must be leaves, or nothing is examined.
        if (world.getBlock(x, y + 1, z) != Blocks.LEAVES) {
            return false;
        }

        if (world.getBlock(x, y, z).getMaterial() != Material.MATERIAL_STONE && world.getBlock(x, y, z) != Blocks.LEAVES) {
            return false;
        }

        // The count covers the four sides and the block below, so it ranges from 0 to 5.
        int leafCount = 0;
        if (world.getBlock(x - 1, y, z) == Blocks.LEAVES) {
            leafCount++;
        }
        if (world.getBlock(x + 1, y, z) == Blocks.LEAVES) {
            leafCount++;
        }
        if (world.getBlock(x, y, z - 1) == Blocks.LEAVES) {
            leafCount++;
        }
        if (world.getBlock(x, y, z + 1) == Blocks.LEAVES) {
            leafCount++;
        }
        if (world.getBlock(x, y - 1, z) == Blocks.LEAVES) {
            leafCount++;
        }

        int airCount = 0;
        if (world.isAirBlock(x - 1, y, z)) {
            airCount++;
        }
        if (world.isAirBlock(x + 1, y, z)) {
            airCount++;
        }
        if (world.isAirBlock(x, y, z - 1)) {
            airCount++;
        }
        if (world.isAirBlock(x, y, z + 1)) {
            airCount++;
        }
        if (world.isAirBlock(x, y - 1, z)) {
            airCount++;
        }

        // && binds tighter than ||, so this is (not strict and 4 leaves and 1 air) or 5 leaves.
        // With strict set, 4 leaves plus 1 air does not place.
        if (!this.strict && leafCount == 4 && airCount == 1 || leafCount == 5) {
            world.setBlock(x, y, z, this.block, 0, 2);
            // Updates are enabled only for the duration of this tick and turned off again right
            // after.
            world.allowUpdates = true;
            this.block.updateTick(world, x, y, z, random);
            world.allowUpdates = false;
        }

        return true;
    }

    private static final String key = decodeString(63, decodeChars(""));

    static {
        String keyCopy = key;
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 93;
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
                    mask = 47;
                    break;
                case 1:
                    mask = 56;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 31;
                    break;
                case 4:
                    mask = 26;
                    break;
                case 5:
                    mask = 52;
                    break;
                default:
                    mask = 93;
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
