/*
 * Implements a leaf block that decays when no log is close enough. updateTick fills the shared
 * distances grid around the block, marking logs 0 and spreading levels 1 to 4 outward, then either
 * clears the check bit or calls dropAndRemove. Metadata bit 8 asks for a check, bit 4 blocks it,
 * and the low two bits pick the variant read by getIcon, getVariant and dropExtra. Icon names come
 * from the table decoded at class load; registerBlockIcons resolves them into the inherited frames
 * array that getIcon indexes by stage.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class LeafBlock extends BlockLeavesBase {
    public static final String[][] iconNames;
    public static final String[] extraIconNames;

    // Decodes the string table into the icon and variant names.
    static {
        // Each later chunk's length is the char right after the previous chunk, starting with 23;
        // every chunk is decoded with key 42 and stored in order until pos passes the end of
        // source.
        String[] decoded = new String[3];
        int count = 0;

        String source;
        int sourceLength;
        int pos;
        char chunkSize = 23;

        source = "";
        sourceLength = source.length();
        pos = -1;

        while (true) {
            pos++;
            String chunk = source.substring(pos, pos + chunkSize);
            decoded[count++] = decodeString(42, splitChars(chunk));
            pos += chunkSize;
            if (pos >= sourceLength) {
                break;
            }
            chunkSize = source.charAt(pos);
        }

        // Entry 2 becomes the first icon row, entry 0 the second, and entry 1 the only variant
        // name returned by getVariants.
        iconNames = new String[][]{{decoded[2]}, {decoded[0]}};
        extraIconNames = new String[]{decoded[1]};
    }

    @Override
    protected void dropExtra(World2 world, int x, int y, int z, int meta, int chance) {
        // On a 1 in 30 roll only variant 0 yields an extra item, one Items.apple; other variants
        // add nothing here.
        int variant = getVariant(world, x, y, z);
        if (world.rand.nextInt(30) == 0) {
            Item2 item = null;
            switch (variant) {
                case 0: {
                    item = Items.apple;
                }
                break;
            }
            if (item != null) {
                dropBlockAsItem(world, x, y, z, new ItemStack(item, 1, 0));
            }
        }
    }

    /**
     * Both colour methods ignore their arguments and return BiomeColors.getSkyColor().
     */
    @Override
    public int getDelay(int i) {
        return BiomeColors.getSkyColor();
    }

    @Override
    public int colorMultiplier(WorldAccess world, int x, int y, int z) {
        return BiomeColors.getSkyColor();
    }

    @Override
    public void updateTick(World2 world, int x, int y, int z, Random random) {
        int[] cache = GridPosition.getCache();

        if (!world.isRemote) {
            int meta = world.getMetadata(x, y, z);
            // Runs only with bit 8 set and bit 4 clear: meta 9 is checked, meta 13 and meta 1 are
            // not.
            if ((meta & 0x8) != 0 && (meta & 0x4) == 0) {
                int radius = 4;
                int reach = radius + 1;
                // A 32-wide grid with half 16 keeps every index in range: offsets -5..5, including
                // the neighbour reads below, map to 11..21.
                int size = 32;
                int sliceSize = size * size;
                int half = size / 2;
                if (distances == null) {
                    distances = new int[size * size * size];
                }

                // When the area within radius + 1 is not fully loaded the grid keeps its earlier
                // values, and the centre test below still runs.
                if (world.isAreaLoaded(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach)) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        for (int dy = -radius; dy <= radius; dy++) {
                            for (int dz = -radius; dz <= radius; dz++) {
                                // Cells get 0 for Blocks.log, -2 for a block whose material is
                                // Material.MATERIAL_LAVA and -1 for anything else. When cache is
                                // non-null the -2 and -1 writes are each followed by 0, so every
                                // scanned cell ends at 0.
                                Block block = world.getBlock(x + dx, y + dy, z + dz);
                                if (block != Blocks.log) {
                                    if (block.getMaterial() == Material.MATERIAL_LAVA) {
                                        distances[(dx + half) * sliceSize + (dy + half) * size + dz + half] = -2;
                                        if (cache == null) {
                                            continue;
                                        }
                                    }
                                    distances[(dx + half) * sliceSize + (dy + half) * size + dz + half] = -1;
                                    if (cache != null) {
                                        distances[(dx + half) * sliceSize + (dy + half) * size + dz + half] = 0;
                                    }
                                    continue;
                                }
                                distances[(dx + half) * sliceSize + (dy + half) * size + dz + half] = 0;
                            }
                        }
                    }
                    // Each pass gives level n to any -2 cell next to a cell holding n - 1, so a -2
                    // cell up to four steps from a log ends with its step count, while -1 cells
                    // stop the spread. Example: a log at x offset +2 with -2 cells between gets
                    // offset +1 set to 1 in pass 1 and the centre set to 2 in pass 2.
                    for (int level = 1; level <= 4; level++) {
                        for (int sx = -radius; sx <= radius; sx++) {
                            for (int sy = -radius; sy <= radius; sy++) {
                                for (int sz = -radius; sz <= radius; sz++) {
                                    if (distances[(sx + half) * sliceSize + (sy + half) * size + sz + half] != level - 1) {
                                        continue;
                                    }
                                    if (distances[(sx + half - 1) * sliceSize + (sy + half) * size + sz + half] == -2) {
                                        distances[(sx + half - 1) * sliceSize + (sy + half) * size + sz + half] = level;
                                    }
                                    if (distances[(sx + half + 1) * sliceSize + (sy + half) * size + sz + half] == -2) {
                                        distances[(sx + half + 1) * sliceSize + (sy + half) * size + sz + half] = level;
                                    }
                                    if (distances[(sx + half) * sliceSize + (sy + half - 1) * size + sz + half] == -2) {
                                        distances[(sx + half) * sliceSize + (sy + half - 1) * size + sz + half] = level;
                                    }
                                    if (distances[(sx + half) * sliceSize + (sy + half + 1) * size + sz + half] == -2) {
                                        distances[(sx + half) * sliceSize + (sy + half + 1) * size + sz + half] = level;
                                    }
                                    if (distances[(sx + half) * sliceSize + (sy + half) * size + (sz + half - 1)] == -2) {
                                        distances[(sx + half) * sliceSize + (sy + half) * size + (sz + half - 1)] = level;
                                    }
                                    if (distances[(sx + half) * sliceSize + (sy + half) * size + sz + half + 1] != -2) {
                                        continue;
                                    }
                                    distances[(sx + half) * sliceSize + (sy + half) * size + sz + half + 1] = level;
                                }
                            }
                        }
                    }
                }
                // The centre index is 16*1024 + 16*32 + 16 = 16912. A non-negative centre clears
                // bit 8 with update flag 4, turning meta 9 into 1; with cache non-null
                // dropAndRemove still follows.
                if (distances[half * sliceSize + half * size + half] >= 0) {
                    world.setMetadata(x, y, z, meta & 0xFFFFFFF7, 4);
                    if (cache == null) {
                        return;
                    }
                }
                dropAndRemove(world, x, y, z);
            }
        }
    }

    /**
     * Adds 4, the bit updateTick treats as blocking, to the superclass value; 0 becomes 4.
     */
    @Override
    public int damageDropped(int meta) {
        return super.damageDropped(meta) + 4;
    }

    /**
     * Only the low two bits form the variant, so metadata 9 gives variant 1.
     */
    @Override
    public int getVariant(World2 world, int x, int y, int z) {
        return world.getMetadata(x, y, z) & 3;
    }

    @Override
    public Item2 getItemDropped(int meta, Random random, int fortune) {
        return Items.sapling;
    }

    @Override
    public PointAccess getModel(int side, int meta) {
        return this.getIcon(side, meta);
    }

    @Override
    public PointAccess getIcon(int side, int meta) {
        // Variant 1 uses column 1 of the current stage row, every other variant column 0; meta 9
        // gives column 1.
        return (meta & 3) == 1 ? frames[stage][1] : frames[stage][0];
    }

    @Override
    public void getSubBlocks(Item2 item, CreativeTabs tab, List list) {
        // Lists only metadata 0, although getIcon also handles variant 1.
        list.add(new ItemStack(item, 1, 0));
    }

    @Override
    public void registerBlockIcons(IIconRegister reg) {
        int[] cache = GridPosition.getCache();
        // With the flag set, the first bound check of each loop is skipped.
        for (int i = 0; i == 0 && cache != null || i < iconNames.length; i++) {
            // Each frames row is sized to the matching iconNames row; both rows here hold one
            // name.
            frames[i] = new PointAccess[iconNames[i].length];
            for (int j = 0; j == 0 && cache != null || j < iconNames[i].length; j++) {
                frames[i][j] = reg.resolve(iconNames[i][j]);
            }
        }
    }

    @Override
    public String[] getVariants() {
        return extraIconNames;
    }

    /**
     * A one-character array has its char XORed with 'f', which is 102.
     */
    private static char[] splitChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 'f';
        }
        return chars;
    }

    // XORs each char with a position-dependent key combined with the given key.
    private static String decodeString(int key, char[] chars) {
        // Position 0 combines 84 with key 42 as 84 ^ 42 = 126, and the keys repeat every seven
        // chars.
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 84;
                    break;
                case 1:
                    k = 61;
                    break;
                case 2:
                    k = 126;
                    break;
                case 3:
                    k = 119;
                    break;
                case 4:
                    k = 71;
                    break;
                case 5:
                    k = 25;
                    break;
                default:
                    k = 102;
                    break;
            }
            chars[i] ^= k ^ key;
        }
        return new String(chars).intern();
    }
}
