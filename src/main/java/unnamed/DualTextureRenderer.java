package unnamed;

import org.lwjgl.opengl.GL11;

public class DualTextureRenderer extends RenderLivingBase
{
    private static final     ResourceLocation normalTexture;
    private static final ResourceLocation alternateTexture;
    private  static final String tag ;
    public DualTextureRenderer()
    {
        super(new SpiderModel2(), 0.5f);
    }

    // Unpacks the encoded constant strings in chunks
    static {
        String[] parts = new String[3];
        int index = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            parts[index++] = decode(75, unmaskChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        tag = parts[0];
        normalTexture = new ResourceLocation(parts[1]);
        alternateTexture = new ResourceLocation(parts[2]);
    }

    protected void applyScale(FireballFlyingMob entity, float partialTickTime)
    {
        float progress = (entity.prevChargeTime + (entity.chargeTime - entity.prevChargeTime) * partialTickTime) / 20.0F;
        if (progress < 0.0F)
        {
            progress = 0.0F;
        }
        progress = 1.0F / (progress * progress * progress * progress * progress * 2.0F + 1.0F);

        float verticalScale = (8.0F + progress) / 2.0F;
        float horizontalScale = (8.0F + 1.0F / progress) / 2.0F;

        GL11.glScalef(horizontalScale, verticalScale, horizontalScale);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    protected void preRenderCallback(CreatureEntity entity, float partialTickTime)
    {
        this.applyScale((FireballFlyingMob)entity, partialTickTime);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        FireballFlyingMob mob = (FireballFlyingMob) entity;
        return this.getTexture(mob);
    }

    protected ResourceLocation getTexture(FireballFlyingMob entity)
    {
        return entity.isCharging() ? alternateTexture : normalTexture;
    }

    private static char[] unmaskChars(String str) {
        char[] data = str.toCharArray();
        if (data.length < 2) {
            data[0] ^= 7;
        }
        return data;
    }

    private static String decode(int seed, char[] data) {
        for (int i = 0; i < data.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 123;
                    break;
                case 4:
                    key = 11;
                    break;
                case 5:
                    key = 89;
                    break;
                default:
                    key = 7;
                    break;
            }
            data[i] = (char) (data[i] ^ (seed ^ key));
        }
        return new String(data).intern();
    }
}
