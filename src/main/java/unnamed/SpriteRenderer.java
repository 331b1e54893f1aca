/*
 * Draws an item drop as a single camera-facing quad textured with the first icon of
 * Items.spriteItem. The quad is scaled by the factor given to the constructor. The Entity overload
 * of doRender casts and forwards to the typed overload. getEntityTexture casts and returns the
 * default texture map location.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SpriteRenderer extends RenderEntity
{
    private float scale;
    /**
     * Decoded once at class load with key 84.
     */
    private static final String label = decodeString(84, decodeChars(""));

    public SpriteRenderer(float scale)
    {
        this.scale = scale;
    }

    public void doRender(EntityItemDrop entity, double x, double y, double z, float yaw, float partialTicks)
    {
        // The push here is paired with the pop at the end, so the translate, scale and rotations
        // stay local to this draw.
        GL11.glPushMatrix();
        this.renderEntityTexture(entity);
        GL11.glTranslatef((float)x, (float)y, (float)z);
        GL11.glEnable(32826);
        float scale = this.scale;
        GL11.glScalef(scale / 1.0F, scale / 1.0F, scale / 1.0F);
        PointAccess icon = Items.spriteItem.getIcon(0);
        VertexBatch batch = VertexBatch.instance;
        float minU = icon.getMinU();
        float maxU = icon.getMaxU();
        // minX and maxX are passed as the V coordinate of each vertex, so they act as the icon's
        // vertical texture range.
        float minX = icon.getMinX();
        float maxX = icon.getMaxX();
        float size = 1.0F;
        // The quad spans x from -0.5 to 0.5 and y from -0.25 to 0.75. Its anchor is centred
        // horizontally and sits a quarter of the height above the bottom edge.
        float offsetX = 0.5F;
        float offsetY = 0.25F;
        // Rotating by the view yaw and pitch turns the quad to face the camera. For example,
        // viewYaw 90 gives a 90-degree turn about Y.
        GL11.glRotatef(180.0F - ViewAngles.viewYaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-ViewAngles.viewPitch, 1.0F, 0.0F, 0.0F);

        batch.beginQuads();
        batch.setNormal(0.0F, 1.0F, 0.0F);
        // The bottom vertices take maxX and the top vertices take minX, so V runs from the image's
        // top at the top edge.
        batch.addVertexUV(0.0F - offsetX, 0.0F - offsetY, 0.0D, minU, maxX);
        batch.addVertexUV(size - offsetX, 0.0F - offsetY, 0.0D, maxU, maxX);
        batch.addVertexUV(size - offsetX, 1.0F - offsetY, 0.0D, maxU, minX);
        batch.addVertexUV(0.0F - offsetX, 1.0F - offsetY, 0.0D, minU, minX);
        batch.flush();
        GL11.glDisable(32826);
        GL11.glPopMatrix();
    }

    protected ResourceLocation getTexture(EntityItemDrop entity)
    {
        // Every drop uses the default texture map location.
        return TextureMap.defaultLocation;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((EntityItemDrop)entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        // The cast requires an EntityItemDrop; any other type throws ClassCastException.
        this.doRender((EntityItemDrop)entity, x, y, z, yaw, partialTicks);
    }

  /**
   * Only a one-char input gets an extra XOR with 0x5c.
   */
  private static char[] decodeChars(String packed) {
    char[] chars = packed.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x5c;
    }
    return chars;
  }

  /**
   * Each char is XORed with key ^ mask, with mask cycling over seven positions; the result is
   * interned.
   */
  private static String decodeString(int key, char[] chars) {
    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 5;
          break;
        case 1:
          mask = 28;
          break;
        case 2:
          mask = 114;
          break;
        case 3:
          mask = 2;
          break;
        case 4:
          mask = 95;
          break;
        case 5:
          mask = 84;
          break;
        default:
          mask = 92;
          break;
      }
      chars[i] = (char)(chars[i] ^ (key ^ mask));
    }

    return new String(chars).intern();
  }
}
