/*
 * Walks down from the given point through any stone or lava, then makes up to four random tries
 * near the cell just above it to place a chest. The chest is filled through LootEntry.rollLoot,
 * and a torch goes on each of its four horizontal sides where there is supported air. The method
 * returns true as soon as one chest is placed, and false if the walk ends below y 1 or all four
 * tries fail.
 */
package unnamed;

import java.util.Random;

public class AttachedBlockFeature extends FeatureGenerator2 {
    private final LootEntry[] decorators;
    private final int attempts;

    public AttachedBlockFeature(LootEntry[] decorators, int attempts) {
        this.decorators = decorators;
        this.attempts = attempts;
    }

    @Override
    public boolean generate(World2 world, Random random, int x, int y, int z) {
        Block state;
        // Descends while the block is stone or lava material, but never past y 1. A start at y 1
        // or lower does not move.
        while (((state = world.getBlock(x, y, z)).getMaterial() == Material.MATERIAL_STONE || state.getMaterial() == Material.MATERIAL_LAVA) && y > 1) {
            y--;
        }

        // The loop stops at y 1 at the lowest, so this fails only when the caller passes a y below
        // 1.
        if (y < 1) {
            return false;
        }

        // Steps back up to the cell above the first block that is neither stone nor lava.
        y++;

        for (int attempt = 0; attempt < 4; attempt++) {
            // Each axis offset is the difference of two draws: -3..3 horizontally here and on oz,
            // and -2..2 vertically on the next line.
            int ox = x + random.nextInt(4) - random.nextInt(4);
            int oy = y + random.nextInt(3) - random.nextInt(3);
            int oz = z + random.nextInt(4) - random.nextInt(4);

            if (world.isAirBlock(ox, oy, oz) && World2.canSupportAt(world, ox, oy - 1, oz)) {
                world.setBlock(ox, oy, oz, Blocks.CHEST, 0, 2);
                // The cast assumes the tile entity placed with the chest is a ChestEntity. A null
                // result skips the loot but still places torches.
                ChestEntity chest = (ChestEntity) world.getTileEntity(ox, oy, oz);
                if (chest != null) {
                    // The attempts field is only handed on to rollLoot. The number of placement
                    // tries is fixed at four, separately from it.
                    LootEntry.rollLoot(random, decorators, chest, attempts);
                }

                if (world.isAirBlock(ox - 1, oy, oz) && World2.canSupportAt(world, ox - 1, oy - 1, oz)) {
                    world.setBlock(ox - 1, oy, oz, Blocks.TORCH, 0, 2);
                }

                if (world.isAirBlock(ox + 1, oy, oz) && World2.canSupportAt(world, ox + 1, oy - 1, oz)) {
                    world.setBlock(ox + 1, oy, oz, Blocks.TORCH, 0, 2);
                }

                if (world.isAirBlock(ox, oy, oz - 1) && World2.canSupportAt(world, ox, oy - 1, oz - 1)) {
                    world.setBlock(ox, oy, oz - 1, Blocks.TORCH, 0, 2);
                }

                if (world.isAirBlock(ox, oy, oz + 1) && World2.canSupportAt(world, ox, oy - 1, oz + 1)) {
                    world.setBlock(ox, oy, oz + 1, Blocks.TORCH, 0, 2);
                }

                // Stops after the first chest, so one call places at most one chest.
                return true;
            }
        }

        return false;
    }

    private static final String key = decodeString(96, decodeChars(""));

    static {
        String keyCopy = key;
    }

    private static char[] decodeChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 126;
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
                    mask = 104;
                    break;
                case 1:
                    mask = 124;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 19;
                    break;
                case 5:
                    mask = 28;
                    break;
                default:
                    mask = 126;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            ++index;
        }

        return new String(chars).intern();
    }
}
