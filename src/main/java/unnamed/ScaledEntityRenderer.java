/*
 * Renders a beast on the leash renderer, choosing one of four textures by the entity's variant and
 * shrinking it to 0.8 when it can tame a target. renderEntity, renderBase and renderLiving all
 * cast to EntityPassiveBeast and pass through renderScaled into LeashRenderer's renderEntity, so
 * model and leash are drawn together. preRenderCallback runs the inherited pre-render step before
 * adding the scale. The static block builds every texture location when the class loads.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ScaledEntityRenderer extends LeashRenderer
{
    private static final String textureName;
    private static final ResourceLocation textureSmall;
    private static final ResourceLocation textureLarge;
    private static final ResourceLocation textureDefault;
    private static final ResourceLocation textureAlternate;
    
    public ScaledEntityRenderer(final ModelBase modelbase, final float shadow) {
        super(modelbase, shadow);
    }
    
    public void renderScaled(final EntityPassiveBeast entityScaled, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        // Calls super because this class's renderEntity override calls back into renderScaled, so
        // calling it on this would loop.
        super.renderEntity(entityScaled, x, y, z, yaw, partialTicks);
    }
    
    protected ResourceLocation getTexture(final EntityPassiveBeast entityScaled) {
        // Variant 1 maps to textureLarge, 2 to textureSmall and 3 to textureAlternate; 0,
        // negatives and anything above 3 fall through to textureDefault.
        switch (entityScaled.getVariant()) {
            case 1: {
                return ScaledEntityRenderer.textureLarge;
            }
            case 2: {
                return ScaledEntityRenderer.textureSmall;
            }
            case 3: {
                return ScaledEntityRenderer.textureAlternate;
            }
            default: {
                return ScaledEntityRenderer.textureDefault;
            }
        }
    }
    
    protected void preRenderScale(final EntityPassiveBeast entityScaled, final float partialTicks) {
        // The inherited step runs first, and the 0.8 scale multiplies onto whatever transform it
        // leaves, shrinking the model uniformly by a fifth.
        super.preRenderCallback(entityScaled, partialTicks);
        if (entityScaled.canTameTarget()) {
            GL11.glScalef(0.8f, 0.8f, 0.8f);
        }
    }
    
    @Override
    public void renderEntity(final Monster entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderScaled((EntityPassiveBeast) entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    protected void preRenderCallback(final CreatureEntity entity, final float partialTicks) {
        this.preRenderScale((EntityPassiveBeast) entity, partialTicks);
    }
    
    @Override
    public void renderBase(final CreatureEntity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderScaled((EntityPassiveBeast) entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTexture((EntityPassiveBeast) entity);
    }
    
    @Override
    public void renderLiving(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderScaled((EntityPassiveBeast) entity, x, y, z, yaw, partialTicks);
    }
    
    // Decodes the class's string table in two passes over the encoded source
    static {
        // Five entries are filled by one running count across two encoded sources. The first uses
        // seed 16 and an opening chunk length of 30; the second uses seed 84 and 27.
        final String[] decrypted = new String[5];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkLength = '\u001e';
        int index = -1;
    outer:
        while (true) {
            int seed = 16;
            index++;
            String chunk = source.substring(index, index + chunkLength);
            int pass = -1;
            while (true) {
                final String value = decrypt(seed, caesar(chunk));
                // pass -1 marks the first source: while it has more chunks, continue outer starts
                // the next with seed 16. Once it runs out, the variables switch to the second
                // source and the inner loop carries on with pass 0.
                switch (pass) {
                    // Here break leaves only the switch, so the lines below load the next chunk
                    // with seed 84. When this source is spent, the fields are assigned by index
                    // and break outer ends decoding.
                    case 0: {
                        decrypted[count++] = value;
                        if ((index += chunkLength) < sourceLength) {
                            chunkLength = source.charAt(index);
                            break;
                        }
                        final String[] array2 = decrypted;
                        textureName = array2[2];
                        textureLarge = new ResourceLocation(array2[4]);
                        textureDefault = new ResourceLocation(array2[0]);
                        textureSmall = new ResourceLocation(array2[3]);
                        textureAlternate = new ResourceLocation(array2[1]);
                        break outer;
                    }
                    default: {
                        decrypted[count++] = value;
                        if ((index += chunkLength) < sourceLength) {
                            chunkLength = source.charAt(index);
                            continue outer;
                        }
                        source = "";
                        sourceLength = "".length();
                        chunkLength = '\u001b';
                        index = -1;
                        break;
                    }
                }
                seed = 84;
                index++;
                chunk = source.substring(index, index + chunkLength);
                pass = 0;
            }
        }
    }
    
    /**
     * Keys shorter than two characters have their first character XOR-ed with 0x2c; others pass
     * through.
     */
    private static char[] caesar(final String key) {
        final char[] arrayOfChars = key.toCharArray();
        if (arrayOfChars.length < 2) {
            arrayOfChars[0] ^= 0x2c;
        }
        return arrayOfChars;
    }
    
    // XOR-decodes the characters with the seed and a mask rotating over seven positions
    private static String decrypt(final int seed, final char[] arrayOfChars) {
        // Positions 2 and 4 share mask 76 and positions 3 and 6 share 44, so each pair gets equal
        // keys. Position 0 uses 16 ^ 123 = 107 under seed 16 and 84 ^ 123 = 47 under seed 84.
        for (int index = 0; index < arrayOfChars.length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 123;
                    break;
                }
                case 1: {
                    mask = 83;
                    break;
                }
                case 2: {
                    mask = 76;
                    break;
                }
                case 3: {
                    mask = 44;
                    break;
                }
                case 4: {
                    mask = 76;
                    break;
                }
                case 5: {
                    mask = 78;
                    break;
                }
                default: {
                    mask = 44;
                    break;
                }
            }
            arrayOfChars[index] = (char) (arrayOfChars[index] ^ (seed ^ mask));
        }
        return new String(arrayOfChars).intern();
    }
}
