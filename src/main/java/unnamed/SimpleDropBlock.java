/*
 * Defines a sand-material block listed in creative tab i. Sides 0 and 1 take their icon from
 * Blocks.al, and other sides use the inherited icon. The Random-taking override returns a constant
 * 3, and the item override returns Items.db for any variant or third argument.
 */
package unnamed;

import java.util.Random;

public class SimpleDropBlock
extends Block {
    private static final String label = decrypt(117, toChars(""));

    public SimpleDropBlock() {
        super(Material.MATERIAL_SAND);
        this.setCreativeTab(CreativeTabs.i);
    }

    @Override
    public PointAccess b(int side, int variant) {
        // Example: side 1 asks Blocks.al.getIcon(1); side 2 goes to super.b(2, variant).
        return side == 1 || side == 0 ? Blocks.al.getIcon(side) : super.b(side, variant);
    }

    @Override
    public int a(Random rand) {
        // Constant 3, so the random source is never consulted.
        return 3;
    }

    @Override
    public Item2 a(int variant, Random rand, int baseXp) {
        // Items.db no matter which variant, random source or integer is passed.
        return Items.db;
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x1a;
        }
        return cs;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int seed, char[] cs) {
        for (int i = 0; i < cs.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 79;
                    break;
                case 4:
                    key = 37;
                    break;
                case 5:
                    key = 21;
                    break;
                default:
                    key = 26;
                    break;
            }
            cs[i] = (char) (cs[i] ^ (seed ^ key));
        }
        return new String(cs).intern();
    }

    static {
        String string = label;
    }
}
