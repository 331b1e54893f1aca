package unnamed;

import org.lwjgl.opengl.GL11;

public class ParticleFlash extends Particle
{
    private static final ResourceLocation texture;
    private int age4;
    private int maxAge;
    private ObjectCache renderEngine;
    private static final String label;

    static {
        final String[] array = new String[2];
        int n6 = 0;
        final String encoded = "";
        final int length2 = encoded.length();
        char char4 = '\u000b';
        int n7 = -1;
        while (true) {
            ++n7;
            final String string = decodeString(30, toXorChars(encoded.substring(n7, n7 + char4)));
            array[n6++] = string;
            n7 += char4;
            if (n7 >= length2) {
                break;
            }
            char4 = encoded.charAt(n7);
        }
        final String[] array3 = array;
        label = array3[0];
        texture = new ResourceLocation(array3[1]);
    }
    
    public ParticleFlash(final ObjectCache par1RenderEngine, final World2 par2World, final double par3, final double par5, final double par7) {
        super(par2World, par3, par5, par7, 0.0, 0.0, 0.0);
        this.renderEngine = par1RenderEngine;
        this.motionZ = 0.0;
        this.motionY = 0.0;
        this.motionX = 0.0;
        this.maxAge = 200;
    }
    
    @Override
    public void renderParticle(final VertexBatch par1Tessellator, final float par2, final float par3, final float par4, final float par5, final float par6, final float par7) {
        final float age4 = (this.age4 + par2) / this.maxAge;
        float n = 2.0f - age4 * age4 * 2.0f;
        if (n > 1.0f) {
            n = 1.0f;
        }
        n *= 0.2f;
        GL11.glDisable(2896);
        final float n2 = 0.125f;
        final float n3 = (float)(this.posX - ParticleFlash.cameraOffsetX);
        final float n4 = (float)(this.posY - ParticleFlash.cameraOffsetY);
        final float n5 = (float)(this.posZ - ParticleFlash.cameraOffsetZ);
        final float f = this.world.getLightBrightness(MathUtil.floor(this.posX), MathUtil.floor(this.posY), MathUtil.floor(this.posZ));
        this.renderEngine.bindTexture(ParticleFlash.texture);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        par1Tessellator.beginQuads();
        par1Tessellator.setColor(f, f, f, n);
        par1Tessellator.addVertexUV(n3 - n2, n4, n5 + n2, 0.0, 1.0);
        par1Tessellator.addVertexUV(n3 + n2, n4, n5 + n2, 1.0, 1.0);
        par1Tessellator.addVertexUV(n3 + n2, n4, n5 - n2, 1.0, 0.0);
        par1Tessellator.addVertexUV(n3 - n2, n4, n5 - n2, 0.0, 0.0);
        par1Tessellator.flush();
        GL11.glDisable(3042);
        GL11.glEnable(2896);
    }
    
    @Override
    public void tick() {
        ++this.age4;
        if (this.age4 == this.maxAge) {
            this.setDead();
        }
    }
    
    @Override
    public int getFxLayer() {
        return 3;
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= ']';
        }
        return charArray;
    }
    
    // XORs every char with the key and a value picked by its index
    private static String decodeString(final int xor, final char[] array) {
        final int length = array.length;
        for (int n3 = 0; length > n3; ++n3) {
            int value;
            switch (n3 % 7) {
                case 0: {
                    value = 126;
                    break;
                }
                case 1: {
                    value = 9;
                    break;
                }
                case 2: {
                    value = 56;
                    break;
                }
                case 3: {
                    value = 36;
                    break;
                }
                case 4: {
                    value = 88;
                    break;
                }
                case 5: {
                    value = 75;
                    break;
                }
                default: {
                    value = 93;
                    break;
                }
            }
            array[n3] = (char)(array[n3] ^ (xor ^ value));
        }
        return new String(array).intern();
    }
}
