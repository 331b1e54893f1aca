/*
 * Specialises BaseGlowRenderer for WitherSkeleton entities by shrinking the model and its shadow
 * to 0.7 of the parent's size and using its own texture. preRenderCallback,
 * getTexture(WallClimbingArthropod) and getEntityTexture all cast to WitherSkeleton and forward to
 * the typed methods, so they need that type. shouldRenderPass is not overridden, so the first pass
 * still binds the parent's glowTexture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SmallMobRenderer extends BaseGlowRenderer {

    private static final ResourceLocation texture;
    private static final String textureName;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[2];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '&';
        int offset = -1;
        while (true) {
            offset++;
            String value = decode(18, toChars(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        // Index 0 becomes the texture and index 1 is kept as the name.
        textureName = decoded[1];
        texture = new ResourceLocation(decoded[0]);
    }

    public SmallMobRenderer() {
        super();
        // Multiplies whatever shadow size the parent constructor left, so it has to run after
        // super(); a size of 0.5 becomes 0.35.
        this.shadowSize *= 0.7F;
    }

    protected void scaleModel(WitherSkeleton var1, float var2) {
        // A uniform 0.7 scale set before the model draws, matching the shadow factor; the partial
        // tick is ignored.
        GL11.glScalef(0.7F, 0.7F, 0.7F);
    }

    protected ResourceLocation getTexture(WitherSkeleton var1) {
        return texture;
    }

    @Override
    protected ResourceLocation getTexture(WallClimbingArthropod var1) {
        return this.getTexture((WitherSkeleton) var1);
    }

    @Override
    protected void preRenderCallback(CreatureEntity var1, float var2) {
        this.scaleModel((WitherSkeleton) var1, var2);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity var1) {
        return this.getTexture((WitherSkeleton) var1);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x11;
        }
        return chars;
    }

    /**
     * Position y uses mask 70, 9, 22, 59, 126, 121 or 17 for y mod 7 from 0 to 6, and each char is
     * XORed with 18 ^ mask.
     */
    private static String decode(int key, char[] chars) {
        for (int y = 0; y < chars.length; y++) {
            int mask;
            switch (y % 7) {
                case 0:
                    mask = 70;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 22;
                    break;
                case 3:
                    mask = 59;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 121;
                    break;
                default:
                    mask = 17;
                    break;
            }
            chars[y] = (char) (chars[y] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
