/*
 * Sponge-material block with a collision box shorter than a full block; it slows the horizontal
 * movement of any entity reported as colliding with it.
 */
package unnamed;

/**
 * Soul sand block. Slows down entities that touch it.
 * 
 */
public class SoulSandBlock extends Block {
    /**
     * Collision box is one eighth lower than a full block.
     */
    @Override
    public AxisAlignedBB getCollisionBoundingBoxFromPool(World2 worldobj, int i, int j, int k) {
        // The top of the box sits at j + 0.875, so an entity resting on it sinks one eighth into
        // the block space.
        return AxisAlignedBB.create(i, j, k, i + 1, (j + 1) - 0.125F, k + 1);
    }

    /**
     * Scales the horizontal motion of the entity by 0.4.
     */
    @Override
    public void onEntityCollidedWithBlock(World2 worldobj, int i, int j, int k, Entity entity) {
        // Applied on every collision call, so repeated contact compounds: a speed of 1.0 becomes
        // 0.4, then 0.16.
        entity.motionX *= 0.4D;
        entity.motionZ *= 0.4D;
    }

    public SoulSandBlock() {
        super(Material.MATERIAL_SPONGE);
        setCreativeTab(CreativeTabs.tabBlocks);
    }

    private static final String ENCODED_NAME = decode(84, mask(""));

    static {
        String value = ENCODED_NAME;
    }

    private static char[] mask(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x29;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int salt;
            switch (n % 7) {
                case 0: salt = 75; break;
                case 1: salt = 88; break;
                case 2: salt = 37; break;
                case 3: salt = 56; break;
                case 4: salt = 72; break;
                case 5: salt = 89; break;
                default: salt = 41; break;
            }
            // XOR with key 84 and a salt cycled by position modulo 7.
            chars[n] = (char) (chars[n] ^ (key ^ salt));
        }
        return new String(chars).intern();
    }
}
