/*
 * Grows a large tree with a 2x2 trunk at a base of x, y, z, returning false before placing any
 * block when a check fails. generate first rolls a height, scans a column of layers for room with
 * isValidPosition and requires GROUND or SOIL under the base, then lays a 2x2 soil pad. It stacks
 * 2x2 logs upward from a pivot that may shift sideways near the top, and builds leaf layers, an
 * optional cap and extra root logs around the last log layer. All leaves go through placeIfAir,
 * which writes only onto cells whose material is MATERIAL_STONE.
 */
package unnamed;

import java.util.Random;

public class BigTreeFeature extends BaseFeature {
    private static final String name = decode(125, toKeyChars(""));
    public BigTreeFeature(boolean notify) { super(notify); }
    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        // Height is 6 to 9: nextInt(3) adds 0..2 and nextInt(2) adds 0..1.
        int heightRoot = random.nextInt(3) + random.nextInt(2) + 6;
        boolean valid = true;
        // Rejects bases below 1 or where the column up to y + heightRoot + 1 would pass 256; with
        // heightRoot 9, y may be at most 246.
        if (y < 1 || y + heightRoot + 1 > 256) return false;

        // Scans heightRoot + 2 layers from the base up; the inner loops stop at the first failing
        // cell, but this outer loop still runs through its remaining layers.
        for (int heightCurrent = y; heightCurrent <= y + 1 + heightRoot; heightCurrent++) {
            int radiusCurrent = 1;
            if (heightCurrent == y) radiusCurrent = 0;
            // Radius is 0 on the base layer, 1 in the middle and 2 on the top three layers, from y
            // + heightRoot - 1 upward; with heightRoot 7 that is y + 6 to y + 8.
            if (heightCurrent >= y + 1 + heightRoot - 2) radiusCurrent = 2;

            for (int xCurrent = x - radiusCurrent; xCurrent <= x + radiusCurrent && valid; xCurrent++) {
                for (int zCurrent = z - radiusCurrent; zCurrent <= z + radiusCurrent && valid; zCurrent++) {
                    if (heightCurrent >= 0 && heightCurrent < 256) {
                        if (!isValidPosition(world.getBlock(xCurrent, heightCurrent, zCurrent))) valid = false;
                    } else {
                        valid = false;
                    }
                }
            }
        }

        if (!valid) return false;
        Block blockAssetMain = world.getBlock(x, y - 1, z);
        if ((blockAssetMain != Blocks.GROUND && blockAssetMain != Blocks.SOIL) || y >= 256 - heightRoot - 1) {
            return false;
        }

        // The soil pad covers x..x+1 and z..z+1 one layer below the base, the same footprint as
        // the trunk.
        setBlock(world, x, y - 1, z, Blocks.SOIL);
        setBlock(world, x + 1, y - 1, z, Blocks.SOIL);
        setBlock(world, x + 1, y - 1, z + 1, Blocks.SOIL);
        setBlock(world, x, y - 1, z + 1, Blocks.SOIL);
        // directionIndex picks the entries of the Direction2 offset arrays, canopyVertex
        // (heightRoot minus 0..3) is the first trunk layer allowed to shift, and braidCount (0..2)
        // caps the number of shifts; e.g. heightRoot 8, canopyVertex 6 and braidCount 2 shift the
        // pivot at offsets 6 and 7.
        int directionIndex = random.nextInt(4);
        int canopyVertex = heightRoot - random.nextInt(4);
        int braidCount = 2 - random.nextInt(3);
        int canopyPivotX = x;
        int canopyPivotZ = z;
        int pivotCanopyY = 0;

        for (int verticalOffset = 0; verticalOffset < heightRoot; verticalOffset++) {
            int heightAdjusted = y + verticalOffset;
            if (verticalOffset >= canopyVertex && braidCount > 0) {
                canopyPivotX += Direction2.ROTATE_LEFT[directionIndex];
                canopyPivotZ += Direction2.ROTATE_RIGHT[directionIndex];
                braidCount--;
            }

            // A 2x2 log layer is placed only where the pivot cell's material is MATERIAL_STONE or
            // MATERIAL_LAVA; pivotCanopyY keeps the last such layer, stays 0 if none qualifies,
            // and every leaf and root placement below is measured from it.
            Block blockAssetSupport = world.getBlock(canopyPivotX, heightAdjusted, canopyPivotZ);
            if (blockAssetSupport.getMaterial() == Material.MATERIAL_STONE ||
                    blockAssetSupport.getMaterial() == Material.MATERIAL_LAVA) {
                setBlockWithMeta(world, canopyPivotX, heightAdjusted, canopyPivotZ, Blocks.BIG_TREE_LOG, 1);
                setBlockWithMeta(world, canopyPivotX + 1, heightAdjusted, canopyPivotZ, Blocks.BIG_TREE_LOG, 1);
                setBlockWithMeta(world, canopyPivotX, heightAdjusted, canopyPivotZ + 1, Blocks.BIG_TREE_LOG, 1);
                setBlockWithMeta(world, canopyPivotX + 1, heightAdjusted, canopyPivotZ + 1, Blocks.BIG_TREE_LOG, 1);
                pivotCanopyY = heightAdjusted;
            }
        }

        // Each offset s in -2..0 is mirrored to s and 1 - s, so x and z span pivot-2..pivot+3, a
        // 6x6 square around the 2x2 trunk; the layer below pivotCanopyY gets all 36 cells.
        for (int subLayerIndex = -2; subLayerIndex <= 0; subLayerIndex++) {
            for (int subZIndex = -2; subZIndex <= 0; subZIndex++) {
                int tierLevel = -1;
                int levelAdjusted = pivotCanopyY + tierLevel;
                placeIfAir(world, canopyPivotX + subLayerIndex, levelAdjusted, canopyPivotZ + subZIndex);
                placeIfAir(world, 1 + canopyPivotX - subLayerIndex, levelAdjusted, canopyPivotZ + subZIndex);
                placeIfAir(world, canopyPivotX + subLayerIndex, levelAdjusted, 1 + canopyPivotZ - subZIndex);
                placeIfAir(world, 1 + canopyPivotX - subLayerIndex, levelAdjusted, 1 + canopyPivotZ - subZIndex);
                // The layer above leaves out offset pairs (-2,-2), (-2,-1) and (-1,-2) in each
                // mirrored quadrant, taking three cells off each of the four corners.
                if ((subLayerIndex > -2 || subZIndex > -1) &&
                        (subLayerIndex != -1 || subZIndex != -2)) {
                    tierLevel = 1;
                    levelAdjusted = pivotCanopyY + tierLevel;
                    placeIfAir(world, canopyPivotX + subLayerIndex, levelAdjusted, canopyPivotZ + subZIndex);
                    placeIfAir(world, 1 + canopyPivotX - subLayerIndex, levelAdjusted, canopyPivotZ + subZIndex);
                    placeIfAir(world, canopyPivotX + subLayerIndex, levelAdjusted, 1 + canopyPivotZ - subZIndex);
                    placeIfAir(world, 1 + canopyPivotX - subLayerIndex, levelAdjusted, 1 + canopyPivotZ - subZIndex);
                }
            }
        }

        // Half the time a 2x2 cap goes two layers above the last log layer.
        if (random.nextBoolean()) {
            placeIfAir(world, canopyPivotX, pivotCanopyY + 2, canopyPivotZ);
            placeIfAir(world, canopyPivotX + 1, pivotCanopyY + 2, canopyPivotZ);
            placeIfAir(world, canopyPivotX + 1, pivotCanopyY + 2, canopyPivotZ + 1);
            placeIfAir(world, canopyPivotX, pivotCanopyY + 2, canopyPivotZ + 1);
        }

        // The leaf layer at pivotCanopyY spans offsets -3..4 on both axes; the abs test drops
        // every cell where both offsets are -3, 3 or 4, which already covers the four listed
        // corners, leaving 55 of 64 cells, e.g. (4, 2) is kept and (3, 3) is dropped.
        for (int leafWidth = -3; leafWidth <= 4; leafWidth++) {
            for (int leafDepth = -3; leafDepth <= 4; leafDepth++) {
                if ((leafWidth != -3 || leafDepth != -3) &&
                        (leafWidth != -3 || leafDepth != 4) &&
                        (leafWidth != 4 || leafDepth != -3) &&
                        (leafWidth != 4 || leafDepth != 4) &&
                        (Math.abs(leafWidth) < 3 || Math.abs(leafDepth) < 3)) {
                    placeIfAir(world, canopyPivotX + leafWidth, pivotCanopyY, canopyPivotZ + leafDepth);
                }
            }
        }

        // Because && short-circuits, the random roll is drawn only for the 12 columns outside the
        // trunk, so the Random sequence and every later roll depend on this order.
        for (int groundOffsetX = -1; groundOffsetX <= 2; groundOffsetX++) {
            for (int groundOffsetZ = -1; groundOffsetZ <= 2; groundOffsetZ++) {
                // Only columns outside the 2x2 trunk, and only about a third of them
                if ((groundOffsetX < 0 || groundOffsetX > 1 || groundOffsetZ < 0 || groundOffsetZ > 1) &&
                        random.nextInt(3) <= 0) {
                    // Each chosen column gets 2 to 4 logs stacked downward from pivotCanopyY - 1,
                    // placed at offsets from the base x and z rather than from the shifted pivot,
                    // and with no material check.
                    int rootHeight = random.nextInt(3) + 2;

                    for (int rootHeightScanIndex = 0; rootHeightScanIndex < rootHeight; rootHeightScanIndex++) {
                        setBlockWithMeta(world, x + groundOffsetX, pivotCanopyY - rootHeightScanIndex - 1, z + groundOffsetZ, Blocks.BIG_TREE_LOG, 1);
                    }

                    // Around each chosen column, offset from the pivot, a 3x3 leaf patch goes on
                    // pivotCanopyY and a 5x5 patch without its four corners goes on the layer
                    // below.
                    for (int leafShiftX = -1; leafShiftX <= 1; leafShiftX++) {
                        for (int leafShiftZ = -1; leafShiftZ <= 1; leafShiftZ++) {
                            placeIfAir(world, canopyPivotX + groundOffsetX + leafShiftX, pivotCanopyY - 0, canopyPivotZ + groundOffsetZ + leafShiftZ);
                        }
                    }

                    for (int extendedLeafShiftX = -2; extendedLeafShiftX <= 2; extendedLeafShiftX++) {
                        for (int extendedLeafShiftZ = -2; extendedLeafShiftZ <= 2; extendedLeafShiftZ++) {
                            if (Math.abs(extendedLeafShiftX) != 2 || Math.abs(extendedLeafShiftZ) != 2) {
                                placeIfAir(world, canopyPivotX + groundOffsetX + extendedLeafShiftX, pivotCanopyY - 1, canopyPivotZ + groundOffsetZ + extendedLeafShiftZ);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Reads the target cell and places BIG_TREE_LEAVES with meta 1 only when its material is
     * MATERIAL_STONE; any other cell is left as it is.
     */
    private void placeIfAir(World2 world, int x, int y, int z) {
        Block block = world.getBlock(x, y, z);
        if (block.getMaterial() != Material.MATERIAL_STONE) return;
        setBlockWithMeta(world, x, y, z, Blocks.BIG_TREE_LEAVES, 1);
    }

    /**
     * Returns the string's characters, XORing the first one with 0x64 when the array is shorter
     * than two.
     */
    private static char[] toKeyChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }
        return chars;
    }

    // Decodes the obfuscated string constant in place
    private static String decode(int key, char[] chars) {
        // Each character is XORed with key ^ mask, the mask chosen by index modulo 7 so the
        // pattern repeats every seven characters; the result is interned.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 123;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 17;
                    break;
                case 3:
                    mask = 36;
                    break;
                case 4:
                    mask = 66;
                    break;
                case 5:
                    mask = 84;
                    break;
                default:
                    mask = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
