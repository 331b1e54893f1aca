/*
 * Base for the tree generators here: it forwards the sync flag to FeatureGenerator2, supplies
 * isValidPosition, the block test the space checks rely on, and adds a decorate hook that does
 * nothing.
 */
package unnamed;

import java.util.Random;

public abstract class BaseFeature
extends FeatureGenerator2 {
    private static final String staticLabel = BaseFeature.decodeString(107, BaseFeature.toDecodedChars(""));

    static {
        String label = staticLabel;
    }

    public BaseFeature(boolean sync) {
        super(sync);
    }

    /**
     * Accepts any block whose material is MATERIAL_STONE or MATERIAL_LAVA, plus grass, dirt, log,
     * log2, sapling and vine matched by identity. Any other block makes a space check fail.
     */
    protected boolean isValidPosition(Block block) {
        if (!(block.getMaterial() == Material.MATERIAL_STONE || block.getMaterial() == Material.MATERIAL_LAVA || block == Blocks.grass || block == Blocks.dirt || block == Blocks.log || block == Blocks.log2 || block == Blocks.sapling || block == Blocks.vine)) {
            return false;
        }
        return true;
    }

    /**
     * Empty here, so calling it on a feature that does not override it has no effect.
     */
    public void decorate(World2 world, Random rand, int x, int z, int y) {
    }

    private static char[] toDecodedChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            cArray[0] ^= 0x4d;
        }
        return cArray;
    }

    /**
     * XORs each character with key ^ a mask chosen from seven fixed values by position modulo 7,
     * then interns the result.
     */
    private static String decodeString(int key, char[] cArray) {
        for (int index = 0; index < cArray.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 118;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 110;
                    break;
                case 3:
                    mask = 57;
                    break;
                case 4:
                    mask = 78;
                    break;
                case 5:
                    mask = 26;
                    break;
                default:
                    mask = 77;
                    break;
            }
            cArray[index] = (char)(cArray[index] ^ (key ^ mask));
        }
        return new String(cArray).intern();
    }
}
