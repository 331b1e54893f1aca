/*
 * Declares a stone-material block that gives nothing back. Its box query returns null for every
 * position, its drop routine has an empty body, its boolean overrides answer false, and I()
 * returns -1.
 */
package unnamed;

public class NullBlock
extends Block {
    private static final String label = decrypt(48, toChars(""));

    protected NullBlock() {
        // Stone is the only material given; every behavior below is a fixed override.
        super(Material.MATERIAL_STONE);
    }

    @Override
    public int I() {
        return -1;
    }

    @Override
    public AxisAlignedBB h(World2 world, int x, int y, int z) {
        // Null for any coordinates, so callers asking for this box get no box.
        return null;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public void a(World2 world, int x, int y, int z, int drops, float chance, int fortune) {
    }

    @Override
    public boolean a(int stack, boolean damage) {
        // False for every stack value and damage flag.
        return false;
    }

    private static char[] toChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] ^= 0x58;
        }
        return cs;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int seed, char[] cs) {
        for (int i = 0; i < cs.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 51;
                    break;
                case 4:
                    key = 116;
                    break;
                case 5:
                    key = 104;
                    break;
                default:
                    key = 88;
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
