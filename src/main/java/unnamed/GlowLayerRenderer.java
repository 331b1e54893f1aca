/*
 * Renders a slime-type entity on the leash-drawing base renderer, adding a second, alpha-blended
 * model pass and a squash-and-stretch scale. The base renderer asks getRenderPasses about each
 * pass, which routes to setupGlow. Pass 0 swaps in glowModel with blending on, and pass 1 turns
 * blending off again. preRenderCallback scales the model before it is drawn, and getEntityTexture
 * supplies the one texture built in the static block.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class GlowLayerRenderer extends LeashRenderer
{
    private static final String textureName;
    private static final ResourceLocation glowTexture;
    /**
     * Second model, drawn only during render pass 0; set once by the constructor.
     */
    private ModelBase glowModel;
    
    public GlowLayerRenderer(final ModelBase modelbase, final ModelBase modelbase1, final float shadow) {
        super(modelbase, shadow);
        this.glowModel = modelbase1;
    }
    
    /**
     * Returns 0 for an invisible entity, 1 to draw pass 0 with glowModel, and -1 otherwise. Pass 0
     * enables GL_NORMALIZE (2977) and GL_BLEND (3042) with source-alpha / one-minus-source-alpha
     * blending. Pass 1 disables blending and resets the color to opaque white, so later draws are
     * neither tinted nor translucent.
     */
    protected int setupGlow(final Slime entity, final int pass, final float partialTicks) {
        if (entity.isInvisible()) {
            return 0;
        }
        if (pass == 0) {
            this.setRenderPassModel(this.glowModel);
            GL11.glEnable(2977);
            GL11.glEnable(3042);
            GL11.glBlendFunc(770, 771);
            return 1;
        }
        else if (pass == 1) {
            GL11.glDisable(3042);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        return -1;
    }
    
    protected void applyScale(final Slime entity, final float partialTicks) {
        final float size = entity.getSize();
        // Interpolates squish between ticks and damps it by size. With size 2 and squish 0.5: 0.5
        // / 2 + 1 = 1.25, so squishFactor is 0.8, x and z scale by 1.6, and y scales by 2.5,
        // making the body taller and narrower.
        final float squishFactor = 1.0f / ((entity.prevSquish + (entity.squish - entity.prevSquish) * partialTicks) / (size * 0.5f + 1.0f) + 1.0f);
        GL11.glScalef(squishFactor * size, 1.0f / squishFactor * size, squishFactor * size);
    }
    
    protected ResourceLocation getTexture(final Slime entity) {
        return GlowLayerRenderer.glowTexture;
    }
    
    @Override
    protected void preRenderCallback(final CreatureEntity entity, final float partialTicks) {
        // Each override casts to Slime, so an entity of any other type throws ClassCastException.
        this.applyScale((Slime) entity, partialTicks);
    }
    
    @Override
    protected int getRenderPasses(final CreatureEntity entity, final int pass, final float partialTicks) {
        return this.setupGlow((Slime) entity, pass, partialTicks);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTexture((Slime) entity);
    }
    
    // Decodes the class's string table
    static {
        // The first chunk is 31 characters long, and each later chunk's length is the single
        // character just before it, which index++ steps past. Two entries are expected, and entry
        // 0 becomes the texture location.
        final String[] decrypted = new String[2];
        int count = 0;
        final String source = "";
        final int sourceLength = "".length();
        char chunkLength = '\u001f';
        int index = -1;
        while (true) {
            index++;
            final String value = decrypt(121, caesar(source.substring(index, index + chunkLength)));
            decrypted[count++] = value;
            if ((index += chunkLength) >= sourceLength) {
                break;
            }
            chunkLength = source.charAt(index);
        }
        final String[] array = decrypted;
        textureName = array[1];
        glowTexture = new ResourceLocation(array[0]);
    }
    
    /**
     * Only a key shorter than two characters is altered, by XOR-ing its first character with 0x23;
     * longer keys are returned unchanged.
     */
    private static char[] caesar(final String key) {
        final char[] arrayOfChars = key.toCharArray();
        if (arrayOfChars.length < 2) {
            arrayOfChars[0] ^= 0x23;
        }
        return arrayOfChars;
    }
    
    // XOR-decodes the characters with the seed and a mask rotating over seven positions
    private static String decrypt(final int seed, final char[] arrayOfChars) {
        // With seed 121, position 0 uses 121 ^ 99 = 26, and position 7 reuses that key. The array
        // is changed in place and the result is interned.
        for (int index = 0; index < arrayOfChars.length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 99;
                    break;
                }
                case 1: {
                    mask = 1;
                    break;
                }
                case 2: {
                    mask = 59;
                    break;
                }
                case 3: {
                    mask = 62;
                    break;
                }
                case 4: {
                    mask = 125;
                    break;
                }
                case 5: {
                    mask = 7;
                    break;
                }
                default: {
                    mask = 35;
                    break;
                }
            }
            arrayOfChars[index] = (char) (arrayOfChars[index] ^ (seed ^ mask));
        }
        return new String(arrayOfChars).intern();
    }
}
