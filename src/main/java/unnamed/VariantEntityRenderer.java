package unnamed;

import org.lwjgl.opengl.GL11;

public class VariantEntityRenderer extends LayerArmorFactory
{
    private static final String textureName;
    private static final ResourceLocation textureDefault;
    private static final ResourceLocation textureVariant;
    
    public VariantEntityRenderer() {
        super(new ModelSkeleton(), 0.5f);
    }
    
    protected void preRenderScale(final Zombie2 entityVariant, final float partialTicks) {
        if (entityVariant.getVariant() == 1) {
            GL11.glScalef(1.2f, 1.2f, 1.2f);
        }
    }
    
    @Override
    protected void translateToHead() {
        GL11.glTranslatef(0.09375f, 0.1875f, 0.0f);
    }
    
    protected ResourceLocation getTexture(final Zombie2 entityVariant) {
        return entityVariant.getVariant() == 1 ? VariantEntityRenderer.textureVariant : VariantEntityRenderer.textureDefault;
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Monster entity) {
        return this.getTexture((Zombie2) entity);
    }
    
    @Override
    protected void preRenderCallback(final CreatureEntity entity, final float partialTicks) {
        this.preRenderScale((Zombie2) entity, partialTicks);
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getTexture((Zombie2) entity);
    }
    
    // Decodes the class's string table
    static {
        final String[] decrypted = new String[3];
        int count = 0;
        final String source = "";
        final int sourceLength = "".length();
        char chunkLength = '\u000b';
        int index = -1;
        while (true) {
            index++;
            final String value = decrypt(120, caesar(source.substring(index, index + chunkLength)));
            decrypted[count++] = value;
            if ((index += chunkLength) >= sourceLength) {
                break;
            }
            chunkLength = source.charAt(index);
        }
        final String[] array = decrypted;
        textureName = array[0];
        textureDefault = new ResourceLocation(array[1]);
        textureVariant = new ResourceLocation(array[2]);
    }
    
    private static char[] caesar(final String key) {
        final char[] arrayOfChars = key.toCharArray();
        if (arrayOfChars.length < 2) {
            arrayOfChars[0] ^= 0x12;
        }
        return arrayOfChars;
    }
    
    // XOR-decodes the characters with the seed and a mask rotating over seven positions
    private static String decrypt(final int seed, final char[] arrayOfChars) {
        for (int index = 0; index < arrayOfChars.length; ++index) {
            final int mask;
            switch (index % 7) {
                case 0: {
                    mask = 71;
                    break;
                }
                case 1: {
                    mask = 116;
                    break;
                }
                case 2: {
                    mask = 19;
                    break;
                }
                case 3: {
                    mask = 6;
                    break;
                }
                case 4: {
                    mask = 125;
                    break;
                }
                case 5: {
                    mask = 75;
                    break;
                }
                default: {
                    mask = 18;
                    break;
                }
            }
            arrayOfChars[index] = (char) (arrayOfChars[index] ^ (seed ^ mask));
        }
        return new String(arrayOfChars).intern();
    }
}
