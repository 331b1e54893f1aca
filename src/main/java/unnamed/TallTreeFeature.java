/*
 * Grows a single-trunk tree with a tapered leaf canopy at x, y, z, returning false before placing
 * any block when the column lacks room or the ground below is not GROUND or SOIL. generate rolls
 * the total height, the canopy's bottom layer and its radius, checks clearance with
 * isValidPosition, then lays soil, builds the leaves from the top down and adds the trunk last.
 */
package unnamed;

import java.util.Random;

public class TallTreeFeature extends BaseFeature {
    private static final String name = decode(110, toKeyChars(""));
    public TallTreeFeature() { super(false); }
    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        // Total height is 7..11 and the canopy's bottom layer sits 3 or 4 below it, so
        // canopyHeight is 3 or 4 and canopyRadius is 1..canopyHeight+1; e.g. height 9 and a roll
        // of 1 give bottom 5, canopyHeight 4 and radius 1..5.
        int requestedLeafHeight = 7 + random.nextInt(5);
        int clampedLeafHeight = requestedLeafHeight - random.nextInt(2) - 3;
        int canopyHeight = requestedLeafHeight - clampedLeafHeight;
        int canopyRadius = 1 + random.nextInt(canopyHeight + 1);
        boolean isBoundedAndWithinHeight = true;
        if (y < 1 || y + requestedLeafHeight + 1 > 256) return false;

        for (int layerY = y; layerY <= y + 1 + requestedLeafHeight && isBoundedAndWithinHeight; layerY++) {
            int layerRadius = canopyRadius;
            // Layers below y + clampedLeafHeight only need their own column clear; higher layers
            // need the full canopyRadius square.
            if (layerY - y < clampedLeafHeight) layerRadius = 0;

            for (int layerX = x - layerRadius; layerX <= x + layerRadius && isBoundedAndWithinHeight; layerX++) {
                for (int layerZ = z - layerRadius; layerZ <= z + layerRadius && isBoundedAndWithinHeight; layerZ++) {
                    if (layerY >= 0 && layerY < 256) {
                        if (!isValidPosition(world.getBlock(layerX, layerY, layerZ))) {
                            isBoundedAndWithinHeight = false;
                        }
                    } else {
                        isBoundedAndWithinHeight = false;
                    }
                }
            }
        }

        if (!isBoundedAndWithinHeight) return false;
        Block groundBlock = world.getBlock(x, y - 1, z);
        if ((groundBlock != Blocks.GROUND && groundBlock != Blocks.SOIL) || y >= 256 - requestedLeafHeight - 1) {
            return false;
        }

        setBlock(world, x, y - 1, z, Blocks.SOIL);
        int rowOffset = 0;

        // Leaves go from the top layer down with rowOffset starting at 0, skipping the square's
        // four corners once rowOffset is above 0 and any cell whose block is a full block.
        for (int currentCanopyY = y + requestedLeafHeight; currentCanopyY >= y + clampedLeafHeight; currentCanopyY--) {
            for (int trunkColumn = x - rowOffset; trunkColumn <= x + rowOffset; trunkColumn++) {
                int colOff = trunkColumn - x;

                for (int trunkRow = z - rowOffset; trunkRow <= z + rowOffset; trunkRow++) {
                    int rowOff = trunkRow - z;
                    if ((Math.abs(colOff) != rowOffset || Math.abs(rowOff) != rowOffset || rowOffset <= 0)
                            && !world.getBlock(trunkColumn, currentCanopyY, trunkRow).isFullBlock()) {
                        setBlockWithMeta(world, trunkColumn, currentCanopyY, trunkRow, Blocks.TALL_TREE_LEAVES, 1);
                    }
                }
            }

            // The ring widens by one per layer up to canopyRadius and shrinks by one after the
            // second-lowest layer; with radius 2, height 9 and bottom 5, layers y+9 down to y+5
            // get radii 0, 1, 2, 2, 1.
            if (rowOffset >= 1 && currentCanopyY == y + clampedLeafHeight + 1) rowOffset--;
            else if (rowOffset < canopyRadius) rowOffset++;
        }

        // Logs fill y to y + requestedLeafHeight - 2, only where the existing material is
        // MATERIAL_STONE or MATERIAL_LAVA, so the top two canopy layers have no trunk.
        for (int trunkHeight = 0; trunkHeight < requestedLeafHeight - 1; trunkHeight++) {
            Block trunkBlock = world.getBlock(x, y + trunkHeight, z);
            if (trunkBlock.getMaterial() == Material.MATERIAL_STONE ||
                    trunkBlock.getMaterial() == Material.MATERIAL_LAVA) {
                setBlockWithMeta(world, x, y + trunkHeight, z, Blocks.TALL_TREE_LOG, 1);
            }
        }

        return true;
    }

    private static char[] toKeyChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x74;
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
                    mask = 24;
                    break;
                case 1:
                    mask = 83;
                    break;
                case 2:
                    mask = 70;
                    break;
                case 3:
                    mask = 82;
                    break;
                case 4:
                    mask = 6;
                    break;
                case 5:
                    mask = 117;
                    break;
                default:
                    mask = 116;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
