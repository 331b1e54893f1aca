/*
 * Renders one mob type on the leash renderer with a segmented-tail model and a 0.3 shadow, with no
 * extra render passes. The entry points renderEntity, renderBase and renderLiving all cast to
 * WebSpinnerMob and funnel into renderRotating. renderRotating hands off to LeashRenderer's
 * renderEntity, so model and leash are both drawn. The death maximum rotation is fixed at 180, and
 * the texture is the single location decoded in the static block.
 */
package unnamed;

public class RotatingEntityRenderer extends LeashRenderer
{
    private static final String textureName;
    private static final ResourceLocation texture;
    
    public RotatingEntityRenderer() {
        super(new SegmentedTailModel(), 0.3f);
    }
    
    /**
     * Returned for every entity through getDeathMaxRotation; the argument is not read.
     */
    protected float getRotation(final WebSpinnerMob entityRotating) {
        return 180.0f;
    }
    
    public void renderRotating(final WebSpinnerMob entityRotating, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        // Must call super.renderEntity: this class overrides renderEntity to call renderRotating,
        // so calling it on this would recurse without end.
        super.renderEntity(entityRotating, x, y, z, yaw, partialTicks);
    }
    
    protected ResourceLocation getTexture(final WebSpinnerMob entityRotating) {
        return RotatingEntityRenderer.texture;
    }
    
    /**
     * Returning -1 for every pass means nothing beyond the main model is drawn.
     */
    protected int shouldRenderPass(final WebSpinnerMob entityRotating, final int pass, final float partialTicks) {
        return -1;
    }
    
    @Override
    public void renderEntity(final Monster entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderRotating((WebSpinnerMob) entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    protected float getDeathMaxRotation(final CreatureEntity entity) {
        return this.getRotation((WebSpinnerMob) entity);
    }
    
    @Override
    protected int getRenderPasses(final CreatureEntity entity, final int pass, final float partialTicks) {
        return this.shouldRenderPass((WebSpinnerMob) entity, pass, partialTicks);
    }
    
    @Override
    public void renderBase(final CreatureEntity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderRotating((WebSpinnerMob) entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTexture((WebSpinnerMob) entity);
    }
    
    @Override
    public void renderLiving(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderRotating((WebSpinnerMob) entity, x, y, z, yaw, partialTicks);
    }
    
    // Decodes the class's string table
    static {
        // The first chunk is 30 characters, and each later chunk's length is the character just
        // before it. Two entries are expected, and entry 0 becomes the texture location.
        final String[] decrypted = new String[2];
        int count = 0;
        final String source = "";
        final int sourceLength = "".length();
        char chunkLength = '\u001e';
        int index = -1;
        while (true) {
            index++;
            final String value = decrypt(19, caesar(source.substring(index, index + chunkLength)));
            decrypted[count++] = value;
            if ((index += chunkLength) >= sourceLength) {
                break;
            }
            chunkLength = source.charAt(index);
        }
        final String[] array = decrypted;
        textureName = array[1];
        texture = new ResourceLocation(array[0]);
    }
    
    /**
     * Only a key shorter than two characters is changed, by XOR-ing its first character with 0x4e.
     */
    private static char[] caesar(final String key) {
        final char[] arrayOfChars = key.toCharArray();
        if (arrayOfChars.length < 2) {
            arrayOfChars[0] ^= 0x4e;
        }
        return arrayOfChars;
    }
    
    // XOR-decodes the characters with the seed and a mask rotating over seven positions
    private static String decrypt(final int seed, final char[] arrayOfChars) {
        // With seed 19, position 0 uses 19 ^ 73 = 90 and position 1 uses 19 ^ 71 = 84; the pattern
        // repeats every seven characters.
        for (int index = 0; index < arrayOfChars.length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 73;
                    break;
                }
                case 1: {
                    mask = 71;
                    break;
                }
                case 2: {
                    mask = 103;
                    break;
                }
                case 3: {
                    mask = 120;
                    break;
                }
                case 4: {
                    mask = 68;
                    break;
                }
                case 5: {
                    mask = 95;
                    break;
                }
                default: {
                    mask = 78;
                    break;
                }
            }
            arrayOfChars[index] = (char) (arrayOfChars[index] ^ (seed ^ mask));
        }
        return new String(arrayOfChars).intern();
    }
}
