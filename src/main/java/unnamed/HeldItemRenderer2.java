package unnamed;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer2 extends RenderLivingBase
{
    private static final ResourceLocation texture;
    // Unpacks the encoded constant strings in chunks
    static {
        String[] parts = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            parts[index++] = decode(107, unmaskChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        label = parts[0];
        texture = new ResourceLocation(parts[1]);
    }

    private static final String label;
    public HeldItemRenderer2(ModelBase modelBase, float shadowSize)
    {
        super(modelBase, shadowSize);
    }

    public void doRender(final EntityCow entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        super.renderEntity(entity, x, y, z, yaw, partialTicks);
    }

    protected ResourceLocation getTexture(EntityCow entityCow) {
        return HeldItemRenderer2.texture;
    }

    protected void renderHeldItem(EntityCow entityCow, final float dX)
    {
        super.renderEquippedItems(entityCow, dX);

        if (!entityCow.isChild())
        {
            this.bindTexture(TextureMap.missingTextureLocation);
            GL11.glEnable(2884);
            GL11.glPushMatrix();
            GL11.glScalef(1.0f, -1.0f, 1.0f);
            GL11.glTranslatef(0.2f, 0.4f, 0.5f);
            GL11.glRotatef(42.0f, 0.0f, 1.0f, 0.0f);
            blockRenderer.renderBlockAsItem(Blocks.decorationBlock, 0, 1.0f);
            GL11.glTranslatef(0.1f, 0.0f, -0.6f);
            GL11.glRotatef(42.0f, 0.0f, 1.0f, 0.0f);
            blockRenderer.renderBlockAsItem(Blocks.decorationBlock, 0, 1.0f);
            GL11.glPopMatrix();
            GL11.glPushMatrix();
            ((QuadrupedModel5)model).head.postRender(0.0625f);
            GL11.glScalef(1.0f, -1.0f, 1.0f);
            GL11.glTranslatef(0.0f, 0.75f, -0.2f);
            GL11.glRotatef(12.0f, 0.0f, 1.0f, 0.0f);
            blockRenderer.renderBlockAsItem(Blocks.decorationBlock, 0, 1.0f);
            GL11.glPopMatrix();
            GL11.glDisable(2884);
        }
    }

    @Override
    public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((EntityCow)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected void renderEquippedItems(CreatureEntity entity, float partialTickTime)
    {
        renderHeldItem((EntityCow)entity, partialTickTime);
    }

    @Override
    public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        doRender((EntityCow)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity) {
        return getTexture((EntityCow) entity);
    }

    @Override
    public void renderLiving(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        doRender((EntityCow)entity, x, y, z, yaw, partialTicks);
    }

    private static char[] unmaskChars(String str) {
        char[] data = str.toCharArray();
        if (data.length < 2) {
            data[0] ^= 0x6f;
        }
        return data;
    }

    private static String decode(int seed, char[] data) {
        for (int i = 0; i < data.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 72;
                    break;
                case 4:
                    key = 119;
                    break;
                case 5:
                    key = 119;
                    break;
                default:
                    key = 111;
                    break;
            }
            data[i] = (char) (data[i] ^ (seed ^ key));
        }
        return new String(data).intern();
    }
}
