package unnamed;

import org.lwjgl.opengl.GL11;

public class EntityModelRenderer extends TileEntityRenderer
{
	private static final String textureName;
	private static final ResourceLocation texture;
	private QuadrupedModel2 model = new QuadrupedModel2();
	
    public void renderModel(WanderingEntity model, double x, double y, double z, float partialTicks)
    {
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x + 0.5F, (float)y + 0.75F, (float)z + 0.5F);
        
        float time = model.ticksAlive + partialTicks;
        int[] customRenderer = RenderEntity.getRenderStateArray();
        GL11.glTranslatef(0.0F, 0.1F + MathHelper2.sinFast(time * 0.1F) * 0.01F, 0.0F);

        float diff = model.bodyYaw - model.prevBodyYaw;

        // with a state array present the angle is shifted once before being wrapped
        if (customRenderer != null)
        {
            diff -= ((float)Math.PI * 2F);
        }

        for (; diff >= ((float)Math.PI); diff -= ((float)Math.PI * 2F)){}

        if (customRenderer != null)
        {
            diff += ((float)Math.PI * 2F);
        }

        while (diff < -(float)Math.PI)
        {
            diff += ((float)Math.PI * 2F);
        }

        float prevRot = model.prevBodyYaw + diff * partialTicks;
        GL11.glRotatef(-prevRot * 180.0F / (float)Math.PI, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(80.0F, 0.0F, 0.0F, 1.0F);
        bindTexture(texture);
        float walk = model.prevRotation + (model.rotation - model.prevRotation) * partialTicks + 0.25F;
        float wstart = model.prevRotation + (model.rotation - model.prevRotation) * partialTicks + 0.75F;
        float wend = (walk - MathHelper2.fastFloor((double)walk)) * 1.6F - 0.3F;
        wstart = (wstart - MathHelper2.fastFloor((double)wstart)) * 1.6F - 0.3F;

        if (wend < 0.0F)
        {
            wend = 0.0F;
        }

        if (wstart < 0.0F)
        {
            wstart = 0.0F;
        }

        if (wend > 1.0F)
        {
            wend = 1.0F;
        }

        if (wstart > 1.0F)
        {
            wstart = 1.0F;
        }

        float scaleOffset = model.prevAnimationProgress + (model.animationProgress - model.prevAnimationProgress) * partialTicks;
        GL11.glEnable(GL11.GL_CULL_FACE);
        this.model.render(null, time, wend, wstart, scaleOffset, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

	@Override
	public void render(TileEntity tileentity, double x, double y, double z, float partialTicks)
	{
		renderModel((WanderingEntity) tileentity, x, y, z, partialTicks);
	}
	
    private static String decodeString(int b, char[] scrambled) {
        int i = scrambled.length;
        char[] decoded = scrambled;
        int offset = b;
        for (int j = 0; j < i; ++j) {
            char ch;
            switch (j % 7) {
                case 0: {
                    ch = 'Z';
                    break;
                }
                case 1: {
                    ch = '>';
                    break;
                }
                case 2: {
                    ch = 'f';
                    break;
                }
                case 3: {
                    ch = '^';
                    break;
                }
                case 4: {
                    ch = 'G';
                    break;
                }
                case 5: {
                    ch = 'n';
                    break;
                }
                default: {
                    ch = '\u000e';
                    break;
                }
            }
            decoded[j] = (char)((char)(decoded[j] ^ offset) ^ ch);
        }
        return new String(decoded).intern();
    }
    
    private static char[] xorChars(final String input) {
        final char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u000e';
        }
        return chars;
    }

    static {
        final String[] str = new String[2];
        String encoded = "";
        int pos = 0;
        final String key = "";
        final int len = key.length();
        int keyChar = 41;
        int count = -1;
        while (true) {
            ++count;
            final int offset = 34;
            final String[] array = str;
            final char[] xorc = xorChars(encoded.substring(count, count + keyChar));
            final int offset2 = offset;
            String decoded = decodeString(offset2, xorc);
            array[pos++] = decoded;
            count += keyChar;
            if (count >= len) {
                break;
            }
            keyChar = encoded.charAt(count);
        }
        textureName = str[1];
        texture = new ResourceLocation(str[0]);
    }
}
