/*
 * Base for a pillar-style block of sand material that drops one of itself and, when broken, sets
 * metadata bit 8 on nearby lava-material blocks. It takes its face icons from two per-variant
 * arrays, which a subclass must fill in registerIcons before the icon getters run. Local helpers
 * turn masked strings into interned names.
 */
package unnamed;

import java.util.Random;

public abstract class LeavesBlock extends PillarBlock {
    /**
     * Icons per variant, filled in by subclasses.
     */
    protected PointAccess[] upperTextures;
    /**
     * Indexed by metadata modulo its length in getTopIcon, in the same way that upperTextures is
     * indexed in getFacingIcon.
     */
    protected PointAccess[] sideTextures;

    public LeavesBlock() {
        super(Material.MATERIAL_SAND);
        setCreativeTab(CreativeTabs.tabBlocks);
        setHardness(2F);
        setStepSound(Block.soundType);
    }

    public static int getMetaBits(int meta) {
        // Keeps the low two bits, so 13 (binary 1101) gives 1.
        return meta & 3;
    }

    /**
     * Returns the number of items dropped.
     */
    @Override
    public int quantityDropped(Random random) {
        return 1;
    }

    @Override
    public Item2 getItemDropped(int i, Random random, int j) {
        return Item2.getItemFromBlock(this);
    }

    /**
     * Sets bit 8 in the metadata of every block of the matching material within
     * 4 blocks, if that area is loaded.
     */
    @Override
    public void breakBlock(World2 world, int x, int y, int z, Block id, int meta) {
        byte range = 4;

        // The loaded check reaches one block past the scan range, so it covers 5 blocks in each
        // direction for a range of 4.
        int k1 = range + 1;
        if (world.isAreaLoaded(x - k1, y - k1, z - k1, x + k1, y + k1, z + k1)) {
            for (int l1 = -range; l1 <= range; l1++) {
                for (int i2 = -range; i2 <= range; i2++) {
                    for (int j2 = -range; j2 <= range; j2++) {
                        if (world.getBlock(x + l1, y + i2, z + j2).getMaterial() == Material.MATERIAL_LAVA) {
                            int flammability = world.getBlockMetadata(x + l1, y + i2, z + j2);

                            // Skips blocks whose bit 8 is already set, so each marked block is
                            // written only once.
                            if ((flammability & 8) == 0) {
                                world.setBlockMetadataWithNotify(x + l1, y + i2, z + j2, flammability | 8, 4);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected PointAccess getFacingIcon(int meta) {
        // Wraps the metadata onto the array; for example, meta 5 with one variant picks index 0.
        return upperTextures[meta % upperTextures.length];
    }

    @Override
    protected PointAccess getTopIcon(int meta) {
        return sideTextures[meta % sideTextures.length];
    }

    private static final String encodedName = decode(13, mask(""));

    static {
        String value = encodedName;
    }

    private static char[] mask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x69;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int salt;
            switch (n % 7) {
                case 0: salt = 74; break;
                case 1: salt = 89; break;
                case 2: salt = 113; break;
                case 3: salt = 71; break;
                case 4: salt = 101; break;
                case 5: salt = 119; break;
                default: salt = 105; break;
            }
            // Each char is XORed with the key XORed with a salt chosen by position modulo 7, so
            // the salt pattern repeats every seven chars; the result is interned.
            chars[n] = (char) (chars[n] ^ (key ^ salt));
        }
        return new String(chars).intern();
    }
}
