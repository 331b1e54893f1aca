/*
 * Renders a PotionFireball with a HeadModel, choosing between two textures by
 * isEntityInvulnerable. doRender interpolates yaw through interpolateAngle and pitch linearly by
 * the partial tick, moves to the entity position, mirrors X and Y, and hands both angles to the
 * model. Culling and other GL flags are changed inside a push/pop matrix pair, which restores only
 * the matrix and not those flags. The generic Entity overrides cast to PotionFireball and forward
 * to the typed methods.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ModelMobRenderer extends RenderEntity {

    private static final ResourceLocation texture;
    private static final ResourceLocation alternateTexture;
    private final HeadModel model;
    private static final String textureName;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '.';
        int offset = -1;
        while (true) {
            offset++;
            String value = decode(39, toChars(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        // Index 2 is kept as the name; indexes 0 and 1 become the two textures.
        textureName = decoded[2];
        texture = new ResourceLocation(decoded[0]);
        alternateTexture = new ResourceLocation(decoded[1]);
    }

    public ModelMobRenderer() {
        super();
        this.model = new HeadModel();
    }

    /**
     * Interpolates between two angles in degrees, wrapping the difference
     * before scaling it by the partial tick.
     */
    private float interpolateAngle(float curr, float dest, float ptt)
    {
        final int[] renderState = TileEntityRenderer.getRenderState();
        float dt = dest - curr;
        if (renderState == null) {
            dt += 360.0F;
        }
        // With a non-null render state, curr 170 and dest -170 give dt -340; this loop raises it
        // to 20, so ptt 0.5 returns 180 rather than swinging the long way.
        while (dt < -180.0F) {
            dt += 360.0F;
        }
        if (renderState == null) {
            dt -= 360.0F;
        }
        while (dt >= 180.0F)
        {
            dt -= 360.0F;
        }
        // ptt 0 returns curr, and ptt 1 returns curr + dt, which matches dest modulo 360.
        return curr + ptt * dt;
    }

    public void doRender(PotionFireball var1, double var2, double var4, double var6,
                         float var8, float var9) {
        GL11.glPushMatrix();
        // Turning off GL_CULL_FACE draws both sides of each face.
        GL11.glDisable(2884);
        float var10 = this.interpolateAngle(var1.prevRotationYaw, var1.rotationYaw, var9);
        // Pitch is interpolated without wrapping: prev 10, current 30 and ptt 0.25 give 15.
        float var11 = var1.prevRotationPitch + (var1.rotationPitch - var1.prevRotationPitch) * var9;
        GL11.glTranslatef((float) var2, (float) var4, (float) var6);
        float var12 = 0.0625F;
        GL11.glEnable('耺');
        // Negative X and Y scale mirrors the model on those axes after the move to the entity
        // position.
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        // GL_ALPHA_TEST is enabled before the texture is bound and the model drawn.
        GL11.glEnable(3008);
        renderEntityTexture((Entity) var1);
       
        // Limb arguments are zero; yaw and pitch go in as the fourth and fifth arguments with a
        // one-sixteenth scale.
        this.model.render(var1, 0.0F, 0.0F, 0.0F, var10, var11, var12);
        
        GL11.glPopMatrix();
    }

    protected ResourceLocation getTexture(PotionFireball var1) {
        // An invulnerable entity gets texture, every other entity gets alternateTexture.
        return var1.isEntityInvulnerable() ? texture : alternateTexture;
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity var1) {
        return this.getTexture((PotionFireball) var1);
    }

    @Override
    public void doRender(final Entity var1, final double var2,
                         final double var4, final double var6, final float var8,
                         final float var9) {
        this.doRender((PotionFireball) var1, var2, var4, var6, var8, var9);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1d;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, the mask chosen by position mod 7, and the result is
     * interned.
     */
    private static String decode(int key, char[] chars) {
        for (int y = 0; y < chars.length; y++) {
            int mask;
            switch (y % 7) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 42;
                    break;
                case 3:
                    mask = 50;
                    break;
                case 4:
                    mask = 25;
                    break;
                case 5:
                    mask = 4;
                    break;
                default:
                    mask = 29;
                    break;
            }
            chars[y] = (char) (chars[y] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
