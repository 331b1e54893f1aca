package unnamed;

import org.lwjgl.opengl.GL11;

public class BaseGlowRenderer extends LeashRenderer {
    public static final ResourceLocation glowTexture;

    public static final ResourceLocation defaultTexture;

    private static final String textureName;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[3];
        int index = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        while (true) {
            offset++;
            String value = decode(5, toChars(packed.substring(offset, offset + chunkLength)));
            decoded[index++] = value;
            if ((offset += chunkLength) >= length) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        textureName = decoded[0];
        glowTexture = new ResourceLocation(decoded[1]);
        defaultTexture = new ResourceLocation(decoded[2]);
    }

    public BaseGlowRenderer() {
        super(new SpiderModel(), 1.0F);
      
        this.setRenderPassModel(new SpiderModel());
    }

    public float getScale(WallClimbingArthropod var1) {
        return 180.0F;
    }

    /**
     * Renders the glowing overlay on the first pass only; returns -1 for any other pass.
     */
    public int shouldRenderPass(WallClimbingArthropod var1, int var2, float var3) {
        int[] renderState = RenderEntity.getRenderStateArray();
        if (var2 != 0) {
            return -1;
        } else {
            this.bindTexture(glowTexture);
            GL11.glEnable(3042);
            GL11.glDisable(3008);
            GL11.glBlendFunc(1, 1);
      
            if (var1.isInvisible()) {
                GL11.glDepthMask(false);
                if (renderState != null) {
                    GL11.glDepthMask(true);
                }
            } else {
                GL11.glDepthMask(true);
            }

            // Full-brightness lightmap coordinates.
            int var6 = 61680;
            int var7 = var6 % 65536;
            int var8 = var6 / 65536;

            GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float) var7 / 1.0F,
                (float) var8 / 1.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            if (ArrayUtils2.isShadersEnabled()) {
                ShaderHooks.beginEyes();
            }
          
            return 1;
        }
    }

    protected ResourceLocation getTexture(WallClimbingArthropod var1) {
        return defaultTexture;
    }

    @Override
    public float getDeathMaxRotation(CreatureEntity var1) {
        return this.getScale((WallClimbingArthropod) var1);
    }

    @Override
    public int getRenderPasses(CreatureEntity var1, int var2, float var3) {
        return this.shouldRenderPass((WallClimbingArthropod) var1, var2, var3);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity var1) {
        return this.getTexture((WallClimbingArthropod) var1);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x48;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int y = 0; y < chars.length; y++) {
            int mask;
            switch (y % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 50;
                    break;
                case 2:
                    mask = 106;
                    break;
                case 3:
                    mask = 119;
                    break;
                case 4:
                    mask = 60;
                    break;
                case 5:
                    mask = 27;
                    break;
                default:
                    mask = 72;
                    break;
            }
            chars[y] = (char) (chars[y] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
